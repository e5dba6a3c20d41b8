/*
 * Read-only Gson model of a payout receipt: date, mode, status, reference and acknowledgement ids,
 * amount, account holder, bank name, account number, IFSC and a message. Every field is a String
 * returned as sent, and each one is null when its key is absent.
 */
package com.zallaza.Model.Payout_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceptPayout {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("mode")
    private String mode;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("refid")
    private String refid;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("ac_holder")
    private String ac_holder;

    @Expose
    @SerializedName("bank_name")
    private String bank_name;

    /**
     * account_no is kept as text, so long numbers and leading zeros survive as the server sent
     * them.
     */
    @Expose
    @SerializedName("account_no")
    private String account_no;

    @Expose
    @SerializedName("ifsc")
    private String ifsc;

    /**
     * This message belongs to the receipt itself and is separate from the envelope message in
     * PayoutReceiptData; the two can differ.
     */
    @Expose
    @SerializedName("message")
    private String message;

    public String getDate() {
        return date;
    }

    public String getMode() {
        return mode;
    }

    public String getStatus() {
        return status;
    }

    public String getRefid() {
        return refid;
    }

    public String getAckno() {
        return ackno;
    }

    public String getAmount() {
        return amount;
    }

    public String getAc_holder() {
        return ac_holder;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getMessage() {
        return message;
    }
}
