package com.zallaza.Model.DMT_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One txn_details row of a DMT receipt: a transfer may be split into several bank transactions.
 */
public class ReceptDMTDetails {

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("utr")
    private String utr;

    /**
     * Kept as text, so parse it before summing rows: "500.00" and "250.00" give 750.00.
     */
    @Expose
    @SerializedName("txn_amount")
    private String txn_amount;

    /**
     * 1 Success, 2 Pending, anything else Failed (as in the DMT report).
     */
    @Expose
    @SerializedName("status")
    private int status;

    public String getAckno() {
        return ackno;
    }

    public String getUtr() {
        return utr;
    }

    public String getTxn_amount() {
        return txn_amount;
    }

    public int getStatus() {
        return status;
    }
}
