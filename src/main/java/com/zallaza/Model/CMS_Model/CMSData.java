/*
 * Wrapper that Gson parses from a JSON reply, reading "data" into CMSDetails. AccountOpeningData
 * maps its own "data" onto the same type.
 */
package com.zallaza.Model.CMS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMSData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private CMSDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CMSDetails getData() {
        return data;
    }
}
