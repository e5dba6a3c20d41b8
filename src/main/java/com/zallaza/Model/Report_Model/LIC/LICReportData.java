/*
 * Top-level Gson target for an LIC report response, holding a numeric status, a message and the
 * data object with the page count and rows.
 */
package com.zallaza.Model.Report_Model.LIC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICReportData {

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
    private LICReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LICReportDetails getData() {
        return data;
    }
}
