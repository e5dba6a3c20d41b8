/*
 * Wrapper that Gson parses from a JSON reply, with "status" as an int, "message" as text, and the
 * "data" object as BBPSPayDetails.
 */
package com.zallaza.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSPayData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private BBPSPayDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BBPSPayDetails getData() {
        return data;
    }
}
