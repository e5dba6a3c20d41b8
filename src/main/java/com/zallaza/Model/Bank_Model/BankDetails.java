/*
 * One element of BankData's "data" array, with the "bid" and "bankName" keys read by Gson as
 * strings.
 */
package com.zallaza.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetails {

    @Expose
    @SerializedName("bid")
    private String bid;

    @Expose
    @SerializedName("bankName")
    private String bankName;

    public String getBid() {
        return bid;
    }

    public String getBankName() {
        return bankName;
    }
}
