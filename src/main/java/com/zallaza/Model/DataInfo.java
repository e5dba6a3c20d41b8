/*
 * Gson model wrapping a single referenceno string from a response; it stays null when the key is
 * absent.
 */
package com.zallaza.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataInfo {

    @Expose
    @SerializedName("referenceno")
    private String referenceno;

    public String getReferenceno() {
        return referenceno;
    }

    public void setReferenceno(String referenceno) {
        this.referenceno = referenceno;
    }
}
