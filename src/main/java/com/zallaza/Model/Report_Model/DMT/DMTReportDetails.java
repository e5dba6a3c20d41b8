/*
 * Holds one page of the DMT report as Gson reads it from the response's data object: the total
 * page count and that page's rows, each a DMTReportList.
 */
package com.zallaza.Model.Report_Model.DMT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DMTReportDetails {

    /**
     * An absent totalPages key leaves 0, and an absent list key leaves null rather than an empty
     * list.
     */
    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<DMTReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<DMTReportList> getList() {
        return list;
    }
}
