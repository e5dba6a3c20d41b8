/*
 * One element of CompanyData's "data" array. Gson reads the five snake-case keys into strings, so
 * an account number such as "0012345" keeps its leading zeros instead of becoming a number.
 */
package com.zallaza.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyBankDetails {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("bank_name")
    private String bank_name;

    @Expose
    @SerializedName("holder_name")
    private String holder_name;

    @Expose
    @SerializedName("acc_no")
    private String acc_no;

    @Expose
    @SerializedName("ifsc_code")
    private String ifsc_code;

    public String getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public String getAcc_no() {
        return acc_no;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }
}
