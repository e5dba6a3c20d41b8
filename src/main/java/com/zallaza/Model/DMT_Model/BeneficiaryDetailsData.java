/*
 * Envelope of a fetch-beneficiary-details reply: status, message and a BeneficiaryInfo body,
 * filled by Gson from the keys named in @SerializedName.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetailsData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private BeneficiaryInfo data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BeneficiaryInfo getData() {
        return data;
    }
}
