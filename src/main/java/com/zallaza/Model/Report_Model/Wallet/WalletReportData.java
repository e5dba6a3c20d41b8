/*
 * Top-level Gson target for a wallet report response, holding a numeric status, a message and the
 * data object with the page count and rows.
 */
package com.zallaza.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletReportData {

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
    private WalletReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public WalletReportDetails getData() {
        return data;
    }
}
