/*
 * Body of a DTH customer lookup, wrapping the info array as a List of DTHInfoList rows.
 */
package com.zallaza.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTHInfo {

    @Expose
    @SerializedName("info")
    private List<DTHInfoList> info;

    public List<DTHInfoList> getInfo() {
        return info;
    }
}
