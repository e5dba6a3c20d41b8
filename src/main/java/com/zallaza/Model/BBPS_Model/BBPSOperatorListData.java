/*
 * One element of the "data" array in a BBPSOperatorData reply, with every key read by Gson as a
 * String.
 */
package com.zallaza.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSOperatorListData {

    @Expose
    @SerializedName("operator_id")
    private String operator_id;

    @Expose
    @SerializedName("operator_name")
    private String operator_name;

    @Expose
    @SerializedName("category")
    private String category;

    /**
     * This is a String, not a boolean, so code that branches on it must compare text and handle
     * null when the key is absent.
     */
    @Expose
    @SerializedName("view_bill")
    private String view_bill;

    @Expose
    @SerializedName("display_name")
    private String display_name;

    public String getOperator_id() {
        return operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getCategory() {
        return category;
    }

    public String getView_bill() {
        return view_bill;
    }

    public String getDisplay_name() {
        return display_name;
    }
}
