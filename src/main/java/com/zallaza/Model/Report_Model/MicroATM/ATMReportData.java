/*
 * Top-level Gson target for a micro ATM report response, holding a numeric status, a message and
 * the data object with the page count and rows.
 */
package com.zallaza.Model.Report_Model.MicroATM;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ATMReportData {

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
    private ATMReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ATMReportDetails getData() {
        return data;
    }
}
