/*
 * Bill block of an LIC lookup, nested in LICDetails. It holds the bill number, amounts, date,
 * contact and ids as text, plus flags for accepting full and part payment.
 */
package com.zallaza.Model.LIC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillFetch {

    @Expose
    @SerializedName("billNumber")
    private String billNumber;

    @Expose
    @SerializedName("billAmount")
    private String billAmount;

    /**
     * Kept beside billAmount as a separate String; both need parsing before any arithmetic.
     */
    @Expose
    @SerializedName("billnetamount")
    private String billnetamount;

    @Expose
    @SerializedName("billdate")
    private String billdate;

    /**
     * False when the key is absent, the same value as an explicit refusal.
     */
    @Expose
    @SerializedName("acceptPayment")
    private boolean acceptPayment;

    @Expose
    @SerializedName("acceptPartPay")
    private boolean acceptPartPay;

    @Expose
    @SerializedName("cellNumber")
    private String cellNumber;

    /**
     * Both ids are Strings, so their exact text, leading zeros included, is kept.
     */
    @Expose
    @SerializedName("validationId")
    private String validationId;

    @Expose
    @SerializedName("billId")
    private String billId;

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillnetamount() {
        return billnetamount;
    }

    public String getBilldate() {
        return billdate;
    }

    public boolean isAcceptPayment() {
        return acceptPayment;
    }

    public boolean isAcceptPartPay() {
        return acceptPartPay;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public String getValidationId() {
        return validationId;
    }

    public String getBillId() {
        return billId;
    }
}
