/*
 * Gson model for an OTP request reply: a flag for whether an OTP is active and an int validity. A
 * missing otp_active reads as false and a missing validity as 0.
 */
package com.zallaza.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestOTP_Details {

    @Expose
    @SerializedName("otp_active")
    private boolean otp_active;

    public boolean isOtp_active() {
        return otp_active;
    }

    public void setOtp_active(boolean otp_active) {
        this.otp_active = otp_active;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    @Expose
    @SerializedName("validity")
    private int validity;



}
