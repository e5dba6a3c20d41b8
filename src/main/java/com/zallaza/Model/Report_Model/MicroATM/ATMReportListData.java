/*
 * One micro ATM transaction row read by Gson from the list array. It holds mobile number, card
 * number, bank, type, amount, reference and ack numbers, bankrrn, an integer status, a response
 * message and a date. Every field except status keeps the string the response sent.
 */
package com.zallaza.Model.Report_Model.MicroATM;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ATMReportListData {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("mobile_no")
    private String mobile_no;

    /**
     * Kept as a string, so leading zeros and any non-digit characters arrive exactly as sent.
     */
    @Expose
    @SerializedName("cardnumber")
    private String cardnumber;

    @Expose
    @SerializedName("bank")
    private String bank;

    /**
     * The type string is stored as given, and no set of allowed values is enforced here.
     */
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The amount is text. A JSON number such as 1000 is stored as "1000".
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("referenceno")
    private String referenceno;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("bankrrn")
    private String bankrrn;

    /**
     * Status is an int. An absent key leaves 0, and a non-numeric value such as "abc" makes Gson's
     * parse fail.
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

    public String getMobile_no() {
        return mobile_no;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public String getBank() {
        return bank;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getAckno() {
        return ackno;
    }

    public String getBankrrn() {
        return bankrrn;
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
