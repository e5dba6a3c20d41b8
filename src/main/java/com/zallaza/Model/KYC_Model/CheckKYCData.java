/*
 * Envelope of a KYC check reply: status, message and a KYCDetails body, which Gson leaves null
 * when the data key is absent.
 */
package com.zallaza.Model.KYC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckKYCData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private KYCDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public KYCDetails getData() {
        return data;
    }
}
