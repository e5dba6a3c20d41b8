/*
 * Reply to a fund request: status and message plus an ErrorData object, the shared error type also
 * carried by TransferData and PennyDropData.
 */
package com.zallaza.Model.FundRequest_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zallaza.Model.ErrorData;

public class FundRequestData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("error")
    private ErrorData error;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ErrorData getError() {
        return error;
    }
}
