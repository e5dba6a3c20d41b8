/*
 * Holds totalPages and one page of BusReportList rows; both come from Gson, and an absent "list"
 * key makes getList return null.
 */
package com.zallaza.Model.Report_Model.Bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<BusReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<BusReportList> getList() {
        return list;
    }
}
