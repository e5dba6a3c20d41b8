/*
 * Middle layer of the DTH report. Gson fills the page count and the list of DTHReportList rows
 * here from the response's data object.
 */
package com.zallaza.Model.Report_Model.DTH;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTHReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<DTHReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Returns the list Gson built, not a copy, so changes through it show up in this object.
     */
    public List<DTHReportList> getList() {
        return list;
    }
}
