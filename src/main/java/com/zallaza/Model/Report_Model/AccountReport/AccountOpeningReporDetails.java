/*
 * Page payload of the account-opening report that Gson fills: totalPages plus that page's rows. A
 * missing "list" key makes getList return null rather than an empty list.
 */
package com.zallaza.Model.Report_Model.AccountReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountOpeningReporDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<AccountOpeningReportListData> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<AccountOpeningReportListData> getList() {
        return list;
    }
}
