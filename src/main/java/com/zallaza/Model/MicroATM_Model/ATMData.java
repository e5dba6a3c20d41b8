/*
 * Gson envelope for a micro-ATM reply: a status code, a message and a data object parsed into
 * ATMDetails. A reply without "data" leaves getData() null, and one without "status" reads as 0.
 */
package com.zallaza.Model.MicroATM_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ATMData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ATMDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ATMDetails getData() {
        return data;
    }
}
