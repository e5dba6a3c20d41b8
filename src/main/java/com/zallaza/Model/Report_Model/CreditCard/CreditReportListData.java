/*
 * One row Gson reads from the list: eleven text fields, each bound to the key of the same spelling
 * and exposed through getters only; absent keys leave null.
 */
package com.zallaza.Model.Report_Model.CreditCard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditReportListData {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * Held as received; nothing here masks or shortens card_number, so anything that displays or
     * logs it sees the full text the server sent.
     */
    @Expose
    @SerializedName("card_number")
    private String card_number;

    /**
     * Text; "1,000" or "1000.00" would pass through untouched, so parse before any arithmetic.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("reference_id")
    private String reference_id;

    @Expose
    @SerializedName("network")
    private String network;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    /**
     * Text, so a status check must use equals, not ==.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("response_message")
    private String response_message;

    @Expose
    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getAmount() {
        return amount;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getNetwork() {
        return network;
    }

    public String getAckno() {
        return ackno;
    }

    public String getStatus() {
        return status;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getDate() {
        return date;
    }
}
