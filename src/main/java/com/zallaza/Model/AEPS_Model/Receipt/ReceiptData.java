/*
 * Wrapper that Gson parses from a JSON reply. Its "data" object becomes a ReceptDetails, and the
 * integer "status" here is separate from the text status inside that object.
 */
package com.zallaza.Model.AEPS_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptDetails getData() {
        return data;
    }
}
