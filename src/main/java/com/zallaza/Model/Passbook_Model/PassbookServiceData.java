/*
 * Gson envelope for a reply whose "data" is a JSON array of PassbookServiceList entries. An empty
 * array yields an empty list, while a missing or null "data" yields null, so callers must handle
 * both cases.
 */
package com.zallaza.Model.Passbook_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassbookServiceData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private List<PassbookServiceList> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PassbookServiceList> getData() {
        return data;
    }
}
