/*
 * Envelope Gson fills from the response: an integer status, a message and a BusReportDetails under
 * "data". Only getters exist, so values come from deserialization; missing keys leave null or 0.
 */
package com.zallaza.Model.Report_Model.Bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusReportData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private BusReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BusReportDetails getData() {
        return data;
    }
}
