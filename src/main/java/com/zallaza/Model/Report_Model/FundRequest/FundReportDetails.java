/*
 * One fund request row from the list array, read by Gson. It carries bank and account details,
 * deposit date, payment mode, amount, receipt image and number, remark, date and an integer
 * status. Every value except status stays the raw string the response sent.
 */
package com.zallaza.Model.Report_Model.FundRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FundReportDetails {

    @Expose
    @SerializedName("bank_name")
    private String bank_name;

    @Expose
    @SerializedName("account_no")
    private String account_no;

    @Expose
    @SerializedName("account_holder")
    private String account_holder;

    @Expose
    @SerializedName("ifsc_code")
    private String ifsc_code;

    /**
     * deposit_date and date come from separate keys. Neither is parsed, so their formats are
     * whatever the response uses.
     */
    @Expose
    @SerializedName("deposit_date")
    private String deposit_date;

    @Expose
    @SerializedName("payment_mode")
    private String payment_mode;

    /**
     * The amount is kept as text. A JSON number such as 500 is stored as "500", so it must be
     * parsed before any arithmetic.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * The receipt image value is held as a string only. Nothing here loads or checks it.
     */
    @Expose
    @SerializedName("receipt_image")
    private String receipt_image;

    /**
     * Unlike the string fields, status is an int. An absent key leaves 0, which cannot be told
     * apart from a sent 0, and a non-numeric value such as "abc" makes Gson's parse fail.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("receipt_no")
    private String receipt_no;

    @Expose
    @SerializedName("remark")
    private String remark;

    @Expose
    @SerializedName("date")
    private String date;

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getAccount_holder() {
        return account_holder;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public String getDeposit_date() {
        return deposit_date;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getAmount() {
        return amount;
    }

    public String getReceipt_image() {
        return receipt_image;
    }

    public int getStatus() {
        return status;
    }

    public String getReceipt_no() {
        return receipt_no;
    }

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }
}
