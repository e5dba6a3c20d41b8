/*
 * Read-only Gson model of one AEPS report row: ids, mobile, aadhar, bank and reference fields, a
 * type, an amount, a status, a response message and a date. Every field except status is a String
 * returned as sent, and fields are filled only by deserialization.
 */
package com.zallaza.Model.Report_Model.AEPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsReportListData {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * aadhar is returned exactly as received; no masking happens in this class.
     */
    @Expose
    @SerializedName("aadhar")
    private String aadhar;

    @Expose
    @SerializedName("referenceno")
    private String referenceno;

    @Expose
    @SerializedName("bank")
    private String bank;

    @Expose
    @SerializedName("bankrrn")
    private String bankrrn;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * amount is a String, so totals across rows need parsing, for example "500" plus "250.50".
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    /**
     * status is an int here, while ATMReceptDetails keeps its status as a String. A numeric string
     * such as "2" still parses, a non-numeric value makes Gson throw, and an absent key reads as
     * 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("response_message")
    private String response_message;

    @Expose
    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAadhar() {
        return aadhar;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getBank() {
        return bank;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getAckno() {
        return ackno;
    }

    public int getStatus() {
        return status;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getDate() {
        return date;
    }
}
