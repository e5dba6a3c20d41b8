/*
 * Body of an LIC lookup: name, due date and amount as text, plus a BillFetch object with the full
 * bill, which Gson leaves null if the reply has no bill_fetch key.
 */
package com.zallaza.Model.LIC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICDetails {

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
    private BillFetch bill_fetch;

    public String getName() {
        return name;
    }

    public String getDuedate() {
        return duedate;
    }

    public String getAmount() {
        return amount;
    }

    public BillFetch getBill_fetch() {
        return bill_fetch;
    }
}
