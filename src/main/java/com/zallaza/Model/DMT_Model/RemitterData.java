/*
 * Envelope of a remitter lookup reply: status, message and a RemitterDetails body, filled by Gson
 * from the keys given in @SerializedName.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemitterData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private RemitterDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RemitterDetails getData() {
        return data;
    }
}
