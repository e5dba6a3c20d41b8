/*
 * Envelope Gson fills from the response: an integer status, a message and a CreditReportDetails
 * under "data". Only getters exist; missing keys leave null, or 0 for status.
 */
package com.zallaza.Model.Report_Model.CreditCard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditReportData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private CreditReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CreditReportDetails getData() {
        return data;
    }
}
