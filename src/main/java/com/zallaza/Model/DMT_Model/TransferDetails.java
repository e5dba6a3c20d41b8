/*
 * Result of one DMT transaction: an integer txn_status plus id, remarks, account, amount and utr
 * as text, all read back through getters with no setters.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The data of a DMT transaction reply. */
public class TransferDetails {

    /**
     * Defaults to 0 when the key is absent, so a missing status and a status of 0 look the same.
     */
    @Expose
    @SerializedName("txn_status")
    private int txn_status;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    @Expose
    @SerializedName("account")
    private String account;

    @Expose
    @SerializedName("txn_amount")
    private String txn_amount;

    @Expose
    @SerializedName("utr")
    private String utr;

    public int getTxn_status() {
        return txn_status;
    }

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAccount() {
        return account;
    }

    public String getTxn_amount() {
        return txn_amount;
    }

    public String getUtr() {
        return utr;
    }
}
