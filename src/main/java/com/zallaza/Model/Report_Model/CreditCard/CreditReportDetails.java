/*
 * Holds totalPages and one page of CreditReportListData rows from Gson; an absent "list" key makes
 * getList return null.
 */
package com.zallaza.Model.Report_Model.CreditCard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<CreditReportListData> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<CreditReportListData> getList() {
        return list;
    }
}
