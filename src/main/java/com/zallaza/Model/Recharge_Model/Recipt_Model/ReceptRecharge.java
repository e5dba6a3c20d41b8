/*
 * Carries one recharge receipt as Gson reads it from JSON, with each field bound to a snake_case
 * key by @SerializedName. Every value, including amount and status, stays a plain String, so
 * callers must parse or compare the text themselves. The nested user details object is the only
 * non-String member, and it starts out filled in, so the common read path needs no null check.
 */
package com.zallaza.Model.Recharge_Model.Recipt_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceptRecharge {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("ca_number")
    @Expose
    private String ca_number;
    @SerializedName("mobile_circle")
    @Expose
    private String mobile_circle;
    @SerializedName("reference_id")
    @Expose
    private String reference_id;
    @SerializedName("ackno")
    @Expose
    private String ackno;
    /**
     * Kept as the exact text received, so "10.00" and "10" are different values; sums or equality
     * checks need numeric parsing first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response_message")
    @Expose
    private String response_message;
    @SerializedName("operator_name")
    @Expose
    private String operator_name;

    /**
     * Set here so that when Gson builds the object through the implicit no-argument constructor
     * and the JSON has no user_details key, getUser_details() still returns an empty object rather
     * than null. Passing null to setUser_details() removes that guarantee.
     */
    @SerializedName("user_details")
    @Expose
    private UserDetailsRecharge user_details = new UserDetailsRecharge();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCa_number() {
        return ca_number;
    }

    public void setCa_number(String ca_number) {
        this.ca_number = ca_number;
    }

    public String getMobile_circle() {
        return mobile_circle;
    }

    public void setMobile_circle(String mobile_circle) {
        this.mobile_circle = mobile_circle;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public UserDetailsRecharge getUser_details() {
        return user_details;
    }

    public void setUser_details(UserDetailsRecharge user_details) {
        this.user_details = user_details;
    }
}
