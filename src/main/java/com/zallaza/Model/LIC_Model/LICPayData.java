/*
 * Envelope of an LIC payment reply: status, message and an LICPayDetails body, which is null when
 * the JSON has no data key.
 */
package com.zallaza.Model.LIC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICPayData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private LICPayDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LICPayDetails getData() {
        return data;
    }
}
