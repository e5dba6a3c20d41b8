/*
 * Holds totalPages and one page of CMSReportList rows from Gson; an absent "list" key makes
 * getList return null.
 */
package com.zallaza.Model.Report_Model.CMS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CMSReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<CMSReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<CMSReportList> getList() {
        return list;
    }
}
