/*
 * Body of a FastTag lookup: name, due date and amount as text, plus a nested bill_fetch object
 * holding the fuller FastTagBillDetails, which is null if the reply lacks that key.
 */
package com.zallaza.Model.Fasttag_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FastTagInfo {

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
    private FastTagBillDetails bill_fetch;

    public String getName() {
        return name;
    }

    public String getDuedate() {
        return duedate;
    }

    public String getAmount() {
        return amount;
    }

    public FastTagBillDetails getBill_fetch() {
        return bill_fetch;
    }
}
