/*
 * Middle layer of the fund request report. Gson fills the page count and the list of
 * FundReportDetails rows here from the response's data object.
 */
package com.zallaza.Model.Report_Model.FundRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FundReportInfo {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<FundReportDetails> list;

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Returns the list Gson built, not a copy, and null if the list key was absent.
     */
    public List<FundReportDetails> getList() {
        return list;
    }
}
