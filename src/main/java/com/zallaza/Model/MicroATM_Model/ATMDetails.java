/*
 * Gson model of the data object in ATMData, exposing referenceno and id as strings. Either one is
 * null if the server leaves its key out.
 */
package com.zallaza.Model.MicroATM_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ATMDetails {

    @Expose
    @SerializedName("referenceno")
    private String referenceno;

    @Expose
    @SerializedName("id")
    private String id;

    public String getReferenceno() {
        return referenceno;
    }

    public String getId() {
        return id;
    }
}
