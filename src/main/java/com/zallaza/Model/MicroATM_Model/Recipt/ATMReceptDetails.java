/*
 * Read-only Gson model of one micro-ATM receipt, with eleven string fields filled only by
 * deserialization. Each value is returned as sent: nothing here formats amounts, dates or card
 * numbers, and an absent key yields null.
 */
package com.zallaza.Model.MicroATM_Model.Recipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ATMReceptDetails {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("transaction_type")
    private String transaction_type;

    /**
     * Here status is a String, while AepsReportListData maps the same key to int. Code that
     * compares statuses across the two must convert between them.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("referenceno")
    private String referenceno;

    /**
     * amount is text, so any arithmetic first needs parsing, for example turning "250.00" into a
     * number.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("mobile_no")
    private String mobile_no;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("bankrrn")
    private String bankrrn;

    /**
     * cardnumber is returned as sent; this class applies no masking or reformatting.
     */
    @Expose
    @SerializedName("cardnumber")
    private String cardnumber;

    /**
     * This key is camelCase, unlike the snake_case keys around it. SerializedName must match the
     * JSON key exactly, so "bank_name" would leave this field null.
     */
    @Expose
    @SerializedName("bankName")
    private String bankName;

    @Expose
    @SerializedName("response_message")
    private String response_message;

    public String getDate() {
        return date;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getStatus() {
        return status;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getAmount() {
        return amount;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getAckno() {
        return ackno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getResponse_message() {
        return response_message;
    }
}
