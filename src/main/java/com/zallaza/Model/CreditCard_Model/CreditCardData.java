/*
 * Wrapper that Gson fills from a JSON reply, mapping "status" and "message" and parsing the "data"
 * object into LICPayDetails. That class's fields decide which keys of this reply are kept.
 */
package com.zallaza.Model.CreditCard_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zallaza.Model.LIC_Model.LICPayDetails;

/** getData() reuses LICPayDetails: the app only reads getRef_id() and getResponse_code() on it. */
public class CreditCardData {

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
