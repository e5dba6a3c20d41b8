/*
 * Receipt fields that Gson copies from the nested "data" object of an AadharPayReciptData reply.
 * Each value is kept as the String sent, so callers parse amounts and dates themselves and must
 * expect null for any key the JSON leaves out.
 */
package com.zallaza.Model.AadharPay_Model.Recepit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AadharPayReceptDetails {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("transaction_type")
    private String transaction_type;

    /**
     * Text status of the record itself, distinct from the integer status on the wrapper reply.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("referenceno")
    private String referenceno;

    @Expose
    @SerializedName("bankrrn")
    private String bankrrn;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    /**
     * Bound to the snake-case key "bank_name", whereas ReceptDetails binds "bankName". The key
     * must match what this reply sends, or the field stays null.
     */
    @Expose
    @SerializedName("bank_name")
    private String bank_name;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("mobile_no")
    private String mobile_no;

    @Expose
    @SerializedName("aadhar_no")
    private String aadhar_no;

    @Expose
    @SerializedName("response_message")
    private String response_message;

    public String getDate() {
        return date;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getStatus() {
        return status;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public String getAckno() {
        return ackno;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getAadhar_no() {
        return aadhar_no;
    }

    public String getResponse_message() {
        return response_message;
    }
}
