/*
 * Envelope of the DTH customer lookup reply: status, message and a DTHInfo body whose info list
 * holds the customer rows.
 */
package com.zallaza.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHInfoData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private DTHInfo data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DTHInfo getData() {
        return data;
    }
}
