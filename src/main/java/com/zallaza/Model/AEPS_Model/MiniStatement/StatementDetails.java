/*
 * One entry that Gson reads from a JSON object with "date", "txnType", "amount" and "narration"
 * keys, each kept as the raw string sent.
 */
package com.zallaza.Model.AEPS_Model.MiniStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatementDetails {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("txnType")
    private String txnType;

    /**
     * Because it is a String, the amount must be parsed before any sum or comparison.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("narration")
    private String narration;

    public String getDate() {
        return date;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getAmount() {
        return amount;
    }

    public String getNarration() {
        return narration;
    }
}
