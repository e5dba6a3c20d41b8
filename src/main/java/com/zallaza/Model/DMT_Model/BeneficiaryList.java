/*
 * One row of the beneficiary_data array in BeneficiaryDetails. All six fields are Strings, set by
 * Gson and read back through getters.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryList {

    /**
     * Kept as text, like bankid, so both ids must be parsed before any numeric use.
     */
    @Expose
    @SerializedName("bene_id")
    private String bene_id;

    @Expose
    @SerializedName("bankid")
    private String bankid;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("bankname")
    private String bankname;

    /**
     * Kept as a String, which preserves leading zeros that an integer type would drop.
     */
    @Expose
    @SerializedName("accno")
    private String accno;

    @Expose
    @SerializedName("ifsc")
    private String ifsc;

    public String getBene_id() {
        return bene_id;
    }

    public String getBankid() {
        return bankid;
    }

    public String getName() {
        return name;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccno() {
        return accno;
    }

    public String getIfsc() {
        return ifsc;
    }
}
