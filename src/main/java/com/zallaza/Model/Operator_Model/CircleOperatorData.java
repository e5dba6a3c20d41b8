/*
 * Gson envelope for a circle and operator lookup reply: a status code, a message and a single
 * CircleInfo object under "data". getData() is null when "data" is absent.
 */
package com.zallaza.Model.Operator_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CircleOperatorData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private CircleInfo data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CircleInfo getData() {
        return data;
    }
}
