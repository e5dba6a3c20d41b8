/*
 * Gson envelope for an AEPS report page reply: a status code, a message and an AepsReportDetails
 * under "data" with the page count and rows. getData() is null if "data" is absent.
 */
package com.zallaza.Model.Report_Model.AEPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsReportData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private AepsReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsReportDetails getData() {
        return data;
    }
}
