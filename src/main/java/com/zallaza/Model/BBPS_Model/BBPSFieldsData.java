/*
 * Wrapper parsed by Gson from a JSON reply whose "data" is an array of BBPSFieldsListData. The
 * list is null when the key is absent and empty when the array is empty.
 */
package com.zallaza.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BBPSFieldsData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private List<BBPSFieldsListData> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BBPSFieldsListData> getData() {
        return data;
    }
}
