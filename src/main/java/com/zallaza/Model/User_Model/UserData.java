/*
 * Gson target for the user reply: status, message and a nested UserInfo. getData returns null when
 * the reply has no data key, so a caller must check it.
 */
package com.zallaza.Model.User_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private UserInfo data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getData() {
        return data;
    }
}
