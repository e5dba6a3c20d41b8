/*
 * Middle layer of the wallet report. Gson fills the page count and the list of WalletReportList
 * rows here from the response's data object.
 */
package com.zallaza.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletReportDetails {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<WalletReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Returns the list Gson built, not a copy, and null if the list key was absent.
     */
    public List<WalletReportList> getList() {
        return list;
    }
}
