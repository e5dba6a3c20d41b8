/*
 * Gson envelope for a bank account list reply: a status code, a message and a "data" array of
 * BankAccountDetails. An empty array gives an empty list, and an absent one gives null.
 */
package com.zallaza.Model.Payout_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankAccountData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private List<BankAccountDetails> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BankAccountDetails> getData() {
        return data;
    }
}
