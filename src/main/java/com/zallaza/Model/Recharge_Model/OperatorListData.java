/*
 * Gson model of one operator entry, pairing operator_id with operator_name. Both are strings and
 * are null when absent.
 */
package com.zallaza.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorListData {

    @Expose
    @SerializedName("operator_id")
    private String operator_id;

    @Expose
    @SerializedName("operator_name")
    private String operator_name;

    public String getOperator_id() {
        return operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }
}
