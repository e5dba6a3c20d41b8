/*
 * One LIC report row read by Gson from the list array. All eight fields, status and amount
 * included, are strings holding the response's values unparsed.
 */
package com.zallaza.Model.Report_Model.LIC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICReportList {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * The JSON key names are kept as they stand. Note the camel-case "billNumber" next to the
     * snake-case "ref_id".
     */
    @Expose
    @SerializedName("canumber")
    private String canumber;

    @Expose
    @SerializedName("billNumber")
    private String billNumber;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("ref_id")
    private String ref_id;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    /**
     * Here status is a string, unlike the int status of the fund, ATM and payout rows, so an
     * absent key gives null rather than 0.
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

    public String getCanumber() {
        return canumber;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getAckno() {
        return ackno;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
