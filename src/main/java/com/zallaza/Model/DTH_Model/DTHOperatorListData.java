/*
 * One DTH operator entry: operator_id, operator_name and dth_para, all Strings taken as sent, with
 * the id kept as text rather than a number.
 */
package com.zallaza.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHOperatorListData {

    @Expose
    @SerializedName("operator_id")
    private String operator_id;

    @Expose
    @SerializedName("operator_name")
    private String operator_name;

    @Expose
    @SerializedName("dth_para")
    private String dth_para;

    public String getOperator_id() {
        return operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getDth_para() {
        return dth_para;
    }
}
