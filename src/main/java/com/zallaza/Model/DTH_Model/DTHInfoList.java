/*
 * One DTH customer row. customerName and nextRechargeDate stay as text, while monthlyRecharge is
 * an int, so a fractional JSON number there would make Gson throw.
 */
package com.zallaza.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHInfoList {

    @Expose
    @SerializedName("customerName")
    private String customerName;

    @Expose
    @SerializedName("nextRechargeDate")
    private String nextRechargeDate;

    @Expose
    @SerializedName("monthlyRecharge")
    private int monthlyRecharge;

    public String getCustomerName() {
        return customerName;
    }

    public String getNextRechargeDate() {
        return nextRechargeDate;
    }

    public int getMonthlyRecharge() {
        return monthlyRecharge;
    }
}
