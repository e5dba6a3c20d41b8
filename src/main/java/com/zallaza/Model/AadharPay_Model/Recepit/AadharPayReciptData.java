/*
 * Wrapper parsed by Gson from a JSON reply, with an integer "status", a text "message", and the
 * "data" object read into AadharPayReceptDetails. The data field is left null when the reply has
 * no "data" key.
 */
package com.zallaza.Model.AadharPay_Model.Recepit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AadharPayReciptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private AadharPayReceptDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AadharPayReceptDetails getData() {
        return data;
    }
}
