/*
 * Wrapper that Gson parses from a JSON reply whose "data" object becomes a ReceptBus. An absent
 * "data" key leaves getData() returning null.
 */
package com.zallaza.Model.Bus_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusRecieptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptBus data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptBus getData() {
        return data;
    }
}
