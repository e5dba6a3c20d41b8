/*
 * Gson envelope for a micro-ATM receipt reply: a status code, a message and a data object parsed
 * into ATMReceptDetails. A missing "data" key leaves getData() null.
 */
package com.zallaza.Model.MicroATM_Model.Recipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ATMReceptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ATMReceptDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ATMReceptDetails getData() {
        return data;
    }
}
