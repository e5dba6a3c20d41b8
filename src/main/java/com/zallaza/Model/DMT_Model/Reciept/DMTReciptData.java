/*
 * Envelope of a DMT receipt reply: status, message and a ReceptDMT body, each mapped by Gson from
 * the key named in @SerializedName.
 */
package com.zallaza.Model.DMT_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTReciptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptDMT data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptDMT getData() {
        return data;
    }
}
