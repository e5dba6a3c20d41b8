/*
 * Gson model for one circle list entry, holding only the circle_name String; a missing key leaves
 * it null.
 */
package com.zallaza.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CircleListData {

    @Expose
    @SerializedName("circle_name")
    private String circle_name;

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }
}
