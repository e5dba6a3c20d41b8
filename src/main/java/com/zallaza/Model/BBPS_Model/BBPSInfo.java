/*
 * Gson target for a "data" object with top-level "name", "duedate" and "amount" strings. A nested
 * "bill_fetch" object is parsed into BBPSBillDetails, which is null when that key is missing.
 */
package com.zallaza.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSInfo {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("duedate")
    private String duedate;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("bill_fetch")
    private BBPSBillDetails bill_fetch;

    public String getName() {
        return name;
    }

    public String getDuedate() {
        return duedate;
    }

    public String getAmount() {
        return amount;
    }

    public BBPSBillDetails getBill_fetch() {
        return bill_fetch;
    }
}
