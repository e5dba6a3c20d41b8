/*
 * Gson model for the reply to adding a payout account, holding the otp_active flag and the int
 * validity under keys of the same names. Absent keys leave false and 0.
 */
package com.zallaza.Model.Payout_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAccountDetails {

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
