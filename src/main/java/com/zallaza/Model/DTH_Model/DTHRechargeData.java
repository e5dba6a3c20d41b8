/*
 * Envelope of a DTH recharge reply with status, message and a data body. Gson fills only those
 * MobileRecharge fields whose keys appear in the JSON, and the rest stay at their defaults.
 */
package com.zallaza.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zallaza.Model.Recharge_Model.MobileRecharge;

/** getData() reuses MobileRecharge: the app only reads getId() and getResponse_code() on it. */
public class DTHRechargeData {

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
