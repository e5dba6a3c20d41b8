/*
 * Gson envelope for a recharge receipt reply: a status code, a message and a ReceptRecharge object
 * under "data". A missing "data" key leaves getData() null for callers to handle.
 */
package com.zallaza.Model.Recharge_Model.Recipt_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeReciptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptRecharge data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptRecharge getData() {
        return data;
    }
}
