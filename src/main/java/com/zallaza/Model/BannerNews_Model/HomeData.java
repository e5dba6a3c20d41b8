/*
 * Wrapper that Gson parses from a JSON reply, with an integer "status", a text "message", and the
 * "data" object read into HomeDetails.
 */
package com.zallaza.Model.BannerNews_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private HomeDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public HomeDetails getData() {
        return data;
    }
}
