/*
 * Wrapper that Gson parses from a JSON reply. It reads the "data" object into ReceptBBPS, whose
 * own text status is separate from the int "status" held here.
 */
package com.zallaza.Model.BBPS_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSReciptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptBBPS data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptBBPS getData() {
        return data;
    }
}
