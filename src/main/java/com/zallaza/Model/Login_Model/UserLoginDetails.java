/*
 * Read-only Gson model of the profile_details object nested inside ValidateOTP_Details. All seven
 * fields are Strings, so a JSON number is accepted and kept as its literal text, while a key the
 * server omits makes its getter return null.
 */
package com.zallaza.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLoginDetails {

    @Expose
    @SerializedName("father_name")
    private String father_name;

    @Expose
    @SerializedName("gender")
    private String gender;

    /**
     * dob is kept exactly as the server formats it; no date parsing or checking happens here.
     */
    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Holding pincode as a String keeps the digits as sent, including any leading zeros that an
     * int would drop.
     */
    @Expose
    @SerializedName("pincode")
    private String pincode;

    @Expose
    @SerializedName("gst_state_code")
    private String gst_state_code;

    public String getFather_name() {
        return father_name;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getGst_state_code() {
        return gst_state_code;
    }
}
