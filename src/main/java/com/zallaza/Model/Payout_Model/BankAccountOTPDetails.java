/*
 * Gson model for a bank account OTP reply with the keys otp_active and validity. The boolean
 * getter uses the is prefix, which Gson ignores since it binds fields. Missing keys give false and
 * 0.
 */
package com.zallaza.Model.Payout_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccountOTPDetails {

    @Expose
    @SerializedName("otp_active")
    private boolean otp_active;

    @Expose
    @SerializedName("validity")
    private int validity;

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
}
