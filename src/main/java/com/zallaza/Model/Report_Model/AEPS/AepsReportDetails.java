/*
 * Gson model of one AEPS report page. For {"totalPages":2,"list":[...]}, getTotalPages() gives 2
 * and getList() gives the parsed rows. Absent keys give 0 or null.
 */
package com.zallaza.Model.Report_Model.AEPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AepsReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<AepsReportListData> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<AepsReportListData> getList() {
        return list;
    }
}
