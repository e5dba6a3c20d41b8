/*
 * Middle layer of the payout report. Gson fills the page count and the list of PayoutReportList
 * rows here from the response's data object.
 */
package com.zallaza.Model.Report_Model.Payout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayoutReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<PayoutReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Returns the list Gson built, not a copy, and null if the list key was absent.
     */
    public List<PayoutReportList> getList() {
        return list;
    }
}
