/*
 * Envelope of a FastTag list reply: status, message and a data array mapped into a List of
 * FastTagDetails, left null if the key is missing.
 */
package com.zallaza.Model.Fasttag_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FastTagData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private List<FastTagDetails> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<FastTagDetails> getData() {
        return data;
    }
}
