/*
 * Envelope of a penny-drop reply. Besides status, message and a PennyDropDetails body, it carries
 * an ErrorData object, and Gson leaves either object null when its key is missing.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zallaza.Model.ErrorData;

public class PennyDropData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private PennyDropDetails data;

    /**
     * Shared ErrorData type, also used by TransferData and FundRequestData.
     */
    @Expose
    @SerializedName("error")
    private ErrorData error;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PennyDropDetails getData() {
        return data;
    }

    public ErrorData getError() {
        return error;
    }
}
