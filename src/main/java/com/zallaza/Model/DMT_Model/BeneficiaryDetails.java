/*
 * Body of a beneficiary lookup: one CustomerData object, and a JSON array mapped into a List of
 * BeneficiaryList rows.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeneficiaryDetails {

    @Expose
    @SerializedName("customer_data")
    private CustomerData customer_data;

    /**
     * Null, not empty, when the array key is absent from the reply.
     */
    @Expose
    @SerializedName("beneficiary_data")
    private List<BeneficiaryList> beneficiary_data;

    public CustomerData getCustomer_data() {
        return customer_data;
    }

    public List<BeneficiaryList> getBeneficiary_data() {
        return beneficiary_data;
    }
}
