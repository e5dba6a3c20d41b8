/*
 * Envelope Gson fills from a report response: an integer status, a message, and a data object with
 * the page count and rows. Absent keys leave null, or 0 for status.
 */
package com.zallaza.Model.Report_Model.AadharPay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AadharPayReportData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private AadharPayReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AadharPayReportDetails getData() {
        return data;
    }
}
