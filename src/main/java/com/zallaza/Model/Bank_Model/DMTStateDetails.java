/*
 * Represents one state entry from a Gson-parsed reply: its sname, gst_code and short_code. All
 * three are kept as Strings, so a code sent as "07" keeps its leading zero.
 */
package com.zallaza.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTStateDetails {

    @Expose
    @SerializedName("sname")
    private String sname;

    /**
     * A key absent from the reply leaves the field null rather than empty, so check for null
     * before using it.
     */
    @Expose
    @SerializedName("gst_code")
    private String gst_code;

    @Expose
    @SerializedName("short_code")
    private String short_code;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getGst_code() {
        return gst_code;
    }

    public void setGst_code(String gst_code) {
        this.gst_code = gst_code;
    }

    public String getShort_code() {
        return short_code;
    }

    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }
}
