/*
 * Wrapper parsed by Gson from a JSON reply whose "data" array becomes a list of
 * BBPSOperatorListData in the array's order. A missing key yields null rather than an empty list.
 */
package com.zallaza.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BBPSOperatorData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private List<BBPSOperatorListData> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BBPSOperatorListData> getData() {
        return data;
    }
}
