/*
 * Reads only "status" and "message" from a JSON reply. Gson skips any other key, such as "data",
 * because no field matches it.
 */
package com.zallaza.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIResponseData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
