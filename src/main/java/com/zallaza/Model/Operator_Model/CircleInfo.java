/*
 * Gson model of the data object in CircleOperatorData: operator name, circle and operator_id, all
 * as strings. Keys missing from the reply leave the matching getter returning null.
 */
package com.zallaza.Model.Operator_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CircleInfo {

    @Expose
    @SerializedName("operator")
    private String operator;

    @Expose
    @SerializedName("circle")
    private String circle;

    @Expose
    @SerializedName("operator_id")
    private String operator_id;

    public String getOperator() {
        return operator;
    }

    public String getCircle() {
        return circle;
    }

    public String getOperator_id() {
        return operator_id;
    }
}
