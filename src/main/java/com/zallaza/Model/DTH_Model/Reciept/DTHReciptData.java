/*
 * Envelope of a DTH receipt reply: status, message and a ReceptDTH body, each taken by Gson from
 * the key named in @SerializedName.
 */
package com.zallaza.Model.DTH_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHReciptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptDTH data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptDTH getData() {
        return data;
    }
}
