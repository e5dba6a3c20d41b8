/*
 * Top-level Gson target for a DTH report response, holding a numeric status, a message and the
 * data object that carries the page count and rows.
 */
package com.zallaza.Model.Report_Model.DTH;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHReportData {

    /**
     * A missing status key leaves 0, and missing message or data keys leave null.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private DTHReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DTHReportDetails getData() {
        return data;
    }
}
