/*
 * Envelope of the DTH operator list reply: status, message and a data array mapped into
 * DTHOperatorListData rows, which is null rather than empty when the key is absent.
 */
package com.zallaza.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTHOperatorData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private List<DTHOperatorListData> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DTHOperatorListData> getData() {
        return data;
    }
}
