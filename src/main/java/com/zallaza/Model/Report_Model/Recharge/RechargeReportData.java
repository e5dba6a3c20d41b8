/*
 * Top-level Gson target for a recharge report response, holding a numeric status, a message and
 * the data object with the page count and rows.
 */
package com.zallaza.Model.Report_Model.Recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeReportData {

    /**
     * A missing status key leaves 0, and missing message or data keys leave null, so data should
     * be checked before its list is read.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private RechargeReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RechargeReportDetails getData() {
        return data;
    }
}
