/*
 * Read-only Gson model of the profile_details object inside ProfileInfo. It has ten string fields
 * covering personal, address and identity data. It carries gst and state, whereas UserLoginDetails
 * carries gst_state_code, so the two profile shapes are not interchangeable.
 */
package com.zallaza.Model.Profile_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileDetails {

    @Expose
    @SerializedName("father_name")
    private String father_name;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("gst")
    private String gst;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("pincode")
    private String pincode;

    /**
     * pan and aadhar are returned exactly as received; this class does no masking or format
     * checking.
     */
    @Expose
    @SerializedName("pan")
    private String pan;

    /**
     * Because aadhar is a String, a JSON number is also accepted and kept as its digits.
     */
    @Expose
    @SerializedName("aadhar")
    private String aadhar;

    public String getFather_name() {
        return father_name;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getGst() {
        return gst;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPan() {
        return pan;
    }

    public String getAadhar() {
        return aadhar;
    }
}
