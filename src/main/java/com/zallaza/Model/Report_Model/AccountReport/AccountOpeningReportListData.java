/*
 * One row Gson reads from the list, with five text fields under matching keys and getters only.
 * Here status is a String, not an int, so comparing it needs equals rather than ==, and a missing
 * key leaves it null.
 */
package com.zallaza.Model.Report_Model.AccountReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountOpeningReportListData {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
