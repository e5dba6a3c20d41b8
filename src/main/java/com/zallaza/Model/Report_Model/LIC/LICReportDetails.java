/*
 * Middle layer of the LIC report. Gson fills the page count and the list of LICReportList rows
 * here from the response's data object.
 */
package com.zallaza.Model.Report_Model.LIC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LICReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<LICReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Returns the list Gson built, not a copy, or null when the key is absent.
     */
    public List<LICReportList> getList() {
        return list;
    }
}
