/*
 * Middle layer of the recharge report. Gson fills the page count and the list of
 * RechargeReportList rows here from the response's data object.
 */
package com.zallaza.Model.Report_Model.Recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<RechargeReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Returns the list Gson built, not a copy, and null if the list key was absent.
     */
    public List<RechargeReportList> getList() {
        return list;
    }
}
