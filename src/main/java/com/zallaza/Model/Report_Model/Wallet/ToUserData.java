/*
 * Holds the nested to_user object of a wallet row, read by Gson: the user's id, name and shop
 * name, all as strings that stay null when their keys are absent.
 */
package com.zallaza.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToUserData {

    @Expose
    @SerializedName("user_id")
    private String user_id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("shop_name")
    private String shop_name;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getShop_name() {
        return shop_name;
    }
}
