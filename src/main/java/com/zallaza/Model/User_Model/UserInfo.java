/*
 * Gson target for the user's balance and today's earning. Both stay the server's strings, so any
 * arithmetic needs the caller to parse them first.
 */
package com.zallaza.Model.User_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @Expose
    @SerializedName("user_balance")
    private String user_balance;

    @Expose
    @SerializedName("todays_earning")
    private String todays_earning;

    public String getUser_balance() {
        return user_balance;
    }

    public String getTodays_earning() {
        return todays_earning;
    }
}
