/*
 * Wrapper parsed by Gson from a JSON reply. It maps "status" to an int that is 0 when absent,
 * "message" to text, and the "data" object to AdharPayDetails.
 */
package com.zallaza.Model.AadharPay_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdharPayData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private AdharPayDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AdharPayDetails getData() {
        return data;
    }
}
