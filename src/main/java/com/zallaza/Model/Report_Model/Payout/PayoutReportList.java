/*
 * One payout row read by Gson from the list array. It holds account number, holder, ifsc code,
 * bank name, reference and ack numbers, mode, amount, an integer status, a message and a date.
 * Every field except status keeps the response's string unparsed.
 */
package com.zallaza.Model.Report_Model.Payout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayoutReportList {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("account_no")
    private String account_no;

    @Expose
    @SerializedName("account_holder")
    private String account_holder;

    @Expose
    @SerializedName("ifsc_code")
    private String ifsc_code;

    @Expose
    @SerializedName("bank_name")
    private String bank_name;

    @Expose
    @SerializedName("reference_id")
    private String reference_id;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("mode")
    private String mode;

    /**
     * Read from the "txn_amount" key, unlike the "amount" key of the other report rows. A JSON
     * number such as 250 is stored as "250".
     */
    @Expose
    @SerializedName("txn_amount")
    private String txn_amount;

    /**
     * Status is an int. An absent key leaves 0, and a non-numeric value such as "abc" makes Gson's
     * parse fail.
     */
    @Expose
    @SerializedName("status")
    private int status;

    /**
     * This row-level message is separate from the message in PayoutReportData, which belongs to
     * the whole response.
     */
    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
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

    public String getBank_name() {
        return bank_name;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getAckno() {
        return ackno;
    }

    public String getMode() {
        return mode;
    }

    public String getTxn_amount() {
        return txn_amount;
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
