/*
 * Top-level shape of a reply that Gson parses: an integer "status", a text "message", and a "data"
 * object read into AepsMSDetails, which stays null if the key is absent.
 */
package com.zallaza.Model.AEPS_Model.MiniStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsMSData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private AepsMSDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsMSDetails getData() {
        return data;
    }
}
