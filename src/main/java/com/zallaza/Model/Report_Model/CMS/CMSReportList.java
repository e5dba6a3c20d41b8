/*
 * One row Gson reads from the list: ten text fields and an integer status, each bound to the
 * same-named key and read only through getters.
 */
package com.zallaza.Model.Report_Model.CMS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMSReportList {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("referenceid")
    private String referenceid;

    @Expose
    @SerializedName("network")
    private String network;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("uniqueid")
    private String uniqueid;

    /**
     * This key is camel-case while most keys here are lower-case; the annotation must match the
     * JSON spelling exactly, or the field stays null.
     */
    @Expose
    @SerializedName("finoTransactionID")
    private String finoTransactionID;

    /**
     * An int: a non-numeric JSON value makes Gson fail the whole response, and a missing key
     * yields 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public String getReferenceid() {
        return referenceid;
    }

    public String getNetwork() {
        return network;
    }

    public String getAmount() {
        return amount;
    }

    public String getAckno() {
        return ackno;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public String getFinoTransactionID() {
        return finoTransactionID;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
