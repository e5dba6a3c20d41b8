/*
 * Fetched-bill values that Gson reads from the "bill_fetch" object of a BBPSInfo. Amounts and the
 * date come in as strings, the minimum amount as an int, and the two payment flags as booleans.
 * Absent keys give null, 0 or false.
 */
package com.zallaza.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSBillDetails {

    @Expose
    @SerializedName("billAmount")
    private String billAmount;

    @Expose
    @SerializedName("billnetamount")
    private String billnetamount;

    @Expose
    @SerializedName("billdate")
    private String billdate;

    /**
     * Unlike billAmount, this is an int, so billAmount must be parsed before the two are compared;
     * for example, "250.50" becomes 250.5 before it is checked against a minimum of 100.
     */
    @Expose
    @SerializedName("minBillAmount")
    private int minBillAmount;

    @Expose
    @SerializedName("acceptPayment")
    private boolean acceptPayment;

    @Expose
    @SerializedName("acceptPartPay")
    private boolean acceptPartPay;

    @Expose
    @SerializedName("cellNumber")
    private String cellNumber;

    @Expose
    @SerializedName("userName")
    private String userName;

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillnetamount() {
        return billnetamount;
    }

    public String getBilldate() {
        return billdate;
    }

    public int getMinBillAmount() {
        return minBillAmount;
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

    public String getUserName() {
        return userName;
    }
}
