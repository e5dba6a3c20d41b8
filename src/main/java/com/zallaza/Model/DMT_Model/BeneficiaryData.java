/*
 * Envelope of a beneficiary lookup reply: status and message, plus a BeneficiaryDetails body
 * holding the customer record and the list of saved beneficiaries.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private BeneficiaryDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BeneficiaryDetails getData() {
        return data;
    }
}
