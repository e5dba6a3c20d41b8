/*
 * Envelope Gson fills from the response: an integer status, a message and a BBPSReportDetails
 * under "data". Missing keys leave null, or 0 for status, with no error raised.
 */
package com.zallaza.Model.Report_Model.BBPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSReportData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private BBPSReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BBPSReportDetails getData() {
        return data;
    }
}
