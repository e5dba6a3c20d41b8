/*
 * Envelope Gson fills from the response: an integer status, a message and a CMSReportDetails under
 * "data". Missing keys leave null, or 0 for status, with no error raised.
 */
package com.zallaza.Model.Report_Model.CMS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMSReportData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private CMSReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CMSReportDetails getData() {
        return data;
    }
}
