/*
 * Envelope of a DMT transaction reply: status, message, a TransferDetails body and an ErrorData
 * object. Gson leaves the last two null when their keys are missing from the JSON.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zallaza.Model.ErrorData;

public class TransferData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private TransferDetails data;

    @Expose
    @SerializedName("error")
    private ErrorData error;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TransferDetails getData() {
        return data;
    }

    public ErrorData getError() {
        return error;
    }
}
