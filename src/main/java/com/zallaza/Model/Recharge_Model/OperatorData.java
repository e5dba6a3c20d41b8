/*
 * Gson envelope for an operator list reply: a status code, a message and a "data" array of
 * OperatorListData. An empty array yields an empty list, and a missing one yields null.
 */
package com.zallaza.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperatorData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private List<OperatorListData> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OperatorListData> getData() {
        return data;
    }
}
