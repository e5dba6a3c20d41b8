/*
 * Wrapper that Gson fills from a JSON reply, with an integer "status", a text "message", and the
 * "data" object parsed into ReceptCMS.
 */
package com.zallaza.Model.CMS_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMSRecieptData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptCMS data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptCMS getData() {
        return data;
    }
}
