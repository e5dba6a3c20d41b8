/*
 * Holds the extra details of a single beneficiary. The JSON modes array becomes a List of Strings,
 * while dob, address, pincode and gst_state stay as raw text.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The data of a fetch-beneficiary-details reply. */
public class BeneficiaryInfo {

    /**
     * Null when the key is missing; each entry is kept as the server sent it.
     */
    @Expose
    @SerializedName("modes")
    private List<String> modes;

    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("pincode")
    private String pincode;

    @Expose
    @SerializedName("gst_state")
    private String gst_state;

    public List<String> getModes() {
        return modes;
    }

    public String getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getPincode() {
        return pincode;
    }

    public String getGst_state() {
        return gst_state;
    }
}
