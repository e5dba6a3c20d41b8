/*
 * Gson reply envelope for a credit card payment receipt. It holds an integer status, a message and
 * a ReceptCredit body, and each field is filled from the JSON key named in its @SerializedName.
 */
package com.zallaza.Model.CreditCard_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditReceiptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptCredit data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptCredit getData() {
        return data;
    }
}
