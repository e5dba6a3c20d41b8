/*
 * Reads a KYC status reply through Gson into two int status fields and one String remark, with
 * plain accessors. A missing int key reads as 0 and a missing remark as null.
 */
package com.zallaza.Model.KYC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KYCDetails {

    /**
     * The JSON key is account_kyc_status, not the field name, so the field can be renamed freely
     * but the annotation text must match the incoming key.
     */
    @Expose
    @SerializedName("account_kyc_status")
    private int kyc_status;

    @Expose
    @SerializedName("kyc_remark")
    private String kyc_remark;

    @Expose
    @SerializedName("onboarding_status")
    private int onboarding_status;

    public int getKyc_status() {
        return kyc_status;
    }

    public void setKyc_status(int kyc_status) {
        this.kyc_status = kyc_status;
    }

    public String getKyc_remark() {
        return kyc_remark;
    }

    public void setKyc_remark(String kyc_remark) {
        this.kyc_remark = kyc_remark;
    }

    public int getOnboarding_status() {
        return onboarding_status;
    }

    public void setOnboarding_status(int onboarding_status) {
        this.onboarding_status = onboarding_status;
    }
}
