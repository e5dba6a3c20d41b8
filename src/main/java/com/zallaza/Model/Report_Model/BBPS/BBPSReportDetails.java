/*
 * Holds totalPages and one page of BBPSReportList rows; getList returns the deserialized list
 * field itself, or null when the "list" key is absent.
 */
package com.zallaza.Model.Report_Model.BBPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BBPSReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<BBPSReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<BBPSReportList> getList() {
        return list;
    }
}
