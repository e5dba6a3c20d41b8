/*
 * Page payload: totalPages plus that page's rows. An absent "list" key leaves getList returning
 * null, so callers check it before iterating.
 */
package com.zallaza.Model.Report_Model.AadharPay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AadharPayReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<AadharPayReportListData> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<AadharPayReportListData> getList() {
        return list;
    }
}
