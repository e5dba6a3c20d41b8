/*
 * Envelope Gson fills from the response: an integer status, a message and a DMTReportDetails under
 * "data". Missing keys leave null, or 0 for status, with no error raised.
 */
package com.zallaza.Model.Report_Model.DMT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTReportData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private DMTReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DMTReportDetails getData() {
        return data;
    }
}
