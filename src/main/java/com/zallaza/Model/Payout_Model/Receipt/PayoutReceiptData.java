/*
 * Gson envelope for a payout receipt reply: a status code, a message and a ReceptPayout under
 * "data". getData() is null if the reply has no "data" key.
 */
package com.zallaza.Model.Payout_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayoutReceiptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptPayout data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptPayout getData() {
        return data;
    }
}
