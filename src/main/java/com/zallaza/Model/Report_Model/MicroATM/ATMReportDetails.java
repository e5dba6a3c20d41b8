/*
 * Middle layer of the micro ATM report. Gson fills the page count and the list of
 * ATMReportListData rows here from the response's data object.
 */
package com.zallaza.Model.Report_Model.MicroATM;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ATMReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<ATMReportListData> list;

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Returns the list Gson built, not a copy, and null if the list key was absent.
     */
    public List<ATMReportListData> getList() {
        return list;
    }
}
