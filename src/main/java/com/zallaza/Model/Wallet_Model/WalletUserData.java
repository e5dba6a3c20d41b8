/*
 * Gson target for the wallet user lookup: status, message and a WalletUserDetails under data,
 * which stays null when the reply carries no data key.
 */
package com.zallaza.Model.Wallet_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletUserData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private WalletUserDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public WalletUserDetails getData() {
        return data;
    }
}
