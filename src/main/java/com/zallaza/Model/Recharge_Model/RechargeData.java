/*
 * Gson envelope for a recharge reply: a status code, a message and a data object parsed as
 * MobileRecharge, the same type PayoutTransferData uses. getData() is null when "data" is absent.
 */
package com.zallaza.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private MobileRecharge data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MobileRecharge getData() {
        return data;
    }
}
