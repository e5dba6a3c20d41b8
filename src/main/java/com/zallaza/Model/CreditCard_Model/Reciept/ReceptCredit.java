/*
 * Receipt body of a credit card payment, read through getters only. Every value, the amount
 * included, arrives as a String, so the caller must parse anything numeric before using it.
 */
package com.zallaza.Model.CreditCard_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceptCredit {

    /**
     * Kept as the server's text, with no date parsing done here.
     */
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * A text status, unlike the integer status of the CreditReceiptData envelope that wraps this
     * object.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("response_message")
    private String response_message;

    @Expose
    @SerializedName("ref_id")
    private String ref_id;

    @Expose
    @SerializedName("network")
    private String network;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("card_number")
    private String card_number;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    /**
     * A String, so a missing key leaves it null rather than zero, and sums need parsing first.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getNetwork() {
        return network;
    }

    public String getName() {
        return name;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getAckno() {
        return ackno;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAmount() {
        return amount;
    }
}
