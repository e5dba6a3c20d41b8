/*
 * One recharge row read by Gson from the list array. Each JSON key maps through @SerializedName to
 * the field of the same name. All ten values are strings kept as sent, so amount and date are not
 * parsed here.
 */
package com.zallaza.Model.Report_Model.Recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeReportList {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("operator_name")
    private String operator_name;

    @Expose
    @SerializedName("mobile_no")
    private String mobile_no;

    /**
     * A JSON number such as 149 is stored as the string "149". Callers parse it before any
     * arithmetic.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("reference_id")
    private String reference_id;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    /**
     * recharge_status and refunded are unconstrained strings, and a missing key gives null.
     */
    @Expose
    @SerializedName("recharge_status")
    private String recharge_status;

    @Expose
    @SerializedName("refunded")
    private String refunded;

    @Expose
    @SerializedName("response_message")
    private String response_message;

    /**
     * The date is an unparsed string, so comparing two dates compares text, not times.
     */
    @Expose
    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getAckno() {
        return ackno;
    }

    public String getRecharge_status() {
        return recharge_status;
    }

    public String getRefunded() {
        return refunded;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getDate() {
        return date;
    }
}
