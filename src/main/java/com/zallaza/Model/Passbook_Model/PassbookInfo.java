/*
 * Gson model of one passbook page. For {"totalPages":3,"list":[...]}, getTotalPages() returns 3
 * and getList() returns the parsed rows. An absent key gives 0 or null, and an empty array gives
 * an empty list.
 */
package com.zallaza.Model.Passbook_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassbookInfo {

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("list")
    private List<PassbookDetails> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<PassbookDetails> getList() {
        return list;
    }
}
