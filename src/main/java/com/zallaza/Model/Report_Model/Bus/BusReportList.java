/*
 * One row Gson reads from the list: thirteen text fields, each bound to the key of the same
 * spelling and read through getters only; a missing key leaves its field null.
 */
package com.zallaza.Model.Report_Model.Bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusReportList {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("refid")
    private String refid;

    @Expose
    @SerializedName("customer_mobile")
    private String customer_mobile;

    /**
     * Text, so totals across rows need each amount parsed to a number first.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("customer_email")
    private String customer_email;

    @Expose
    @SerializedName("pnr")
    private String pnr;

    @Expose
    @SerializedName("pickup")
    private String pickup;

    @Expose
    @SerializedName("destination")
    private String destination;

    /**
     * doj, dateOfIssue and date are three separate raw strings; none is parsed here, so comparing
     * or formatting them requires parsing with a known pattern first.
     */
    @Expose
    @SerializedName("doj")
    private String doj;

    @Expose
    @SerializedName("dateOfIssue")
    private String dateOfIssue;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Text, unlike the integer status in BusReportData, so the two levels are checked differently:
     * == against an int there, equals against a String here.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public String getRefid() {
        return refid;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getAmount() {
        return amount;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public String getPnr() {
        return pnr;
    }

    public String getPickup() {
        return pickup;
    }

    public String getDestination() {
        return destination;
    }

    public String getDoj() {
        return doj;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
