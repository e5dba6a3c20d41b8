/*
 * Wrapper that Gson fills from a JSON reply, mapping "status" to an int, "message" to text, and
 * the "data" object to BusDetails.
 */
package com.zallaza.Model.Bus_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusURLData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private BusDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BusDetails getData() {
        return data;
    }
}
