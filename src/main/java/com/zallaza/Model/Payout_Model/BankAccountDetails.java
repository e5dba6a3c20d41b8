/*
 * Read-only Gson model of one saved bank account: beneid, holder name, bank name, account number,
 * IFSC and status, all kept as strings exactly as received.
 */
package com.zallaza.Model.Payout_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccountDetails {

    @Expose
    @SerializedName("beneid")
    private String beneid;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("bankname")
    private String bankname;

    @Expose
    @SerializedName("account")
    private String account;

    @Expose
    @SerializedName("ifsc")
    private String ifsc;

    /**
     * status is a String, so a numeric value arrives as its text (1 becomes "1") and must be
     * compared as a string.
     */
    @Expose
    @SerializedName("status")
    private String status;

    public String getBeneid() {
        return beneid;
    }

    public String getName() {
        return name;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccount() {
        return account;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getStatus() {
        return status;
    }
}
