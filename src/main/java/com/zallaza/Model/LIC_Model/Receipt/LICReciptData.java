/*
 * Envelope of an LIC receipt reply: status, message and a ReceptLIC body, filled by Gson from the
 * keys given in @SerializedName.
 */
package com.zallaza.Model.LIC_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICReciptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptLIC data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptLIC getData() {
        return data;
    }
}
