/*
 * Gson fills this wrapper from a JSON reply. "status" and "message" map to the first two fields,
 * and the nested "data" object is parsed into an AepsBEDetails.
 */
package com.zallaza.Model.AEPS_Model.BalanceEnquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsBEData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private AepsBEDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsBEDetails getData() {
        return data;
    }
}
