/*
 * One element of PayoutBankData's "data" array. It reads the same "bank_id", "bank_name" and
 * "ifsc" keys as DMTBankDetails but has no "type" key.
 */
package com.zallaza.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayoutBankDetails {

    @Expose
    @SerializedName("bank_id")
    private String bank_id;

    @Expose
    @SerializedName("bank_name")
    private String bank_name;

    @Expose
    @SerializedName("ifsc")
    private String ifsc;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getIfsc() {
        return ifsc;
    }
}
