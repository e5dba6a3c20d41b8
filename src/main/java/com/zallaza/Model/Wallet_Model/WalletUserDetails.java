/*
 * Gson target for the looked-up wallet user: name, firm name and user id, all strings. A missing
 * key leaves its getter returning null.
 */
package com.zallaza.Model.Wallet_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletUserDetails {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("firm_name")
    private String firm_name;

    @Expose
    @SerializedName("user_id")
    private String user_id;

    public String getName() {
        return name;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public String getUser_id() {
        return user_id;
    }
}
