/*
 * Envelope Gson fills from the response: an integer status, a message and an
 * AccountOpeningReporDetails under "data". A missing "data" key leaves getData returning null, so
 * check it before reading pages.
 */
package com.zallaza.Model.Report_Model.AccountReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountOpeningReportData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private AccountOpeningReporDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AccountOpeningReporDetails getData() {
        return data;
    }
}
