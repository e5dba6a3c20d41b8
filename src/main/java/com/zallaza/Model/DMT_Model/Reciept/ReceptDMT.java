/*
 * Body of a DMT receipt. A header of date, transaction type, bank, account, IFSC, beneficiary name
 * and mobile is followed by a txn_details array of ReceptDMTDetails rows, one per bank
 * transaction.
 */
package com.zallaza.Model.DMT_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceptDMT {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("txntype")
    private String txntype;

    @Expose
    @SerializedName("bank_name")
    private String bank_name;

    @Expose
    @SerializedName("account_no")
    private String account_no;

    @Expose
    @SerializedName("ifsc")
    private String ifsc;

    @Expose
    @SerializedName("benename")
    private String benename;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * Null when the key is missing. No total amount is stored here, so a total has to be summed
     * from each row's txn_amount after parsing those Strings.
     */
    @Expose
    @SerializedName("txn_details")
    private List<ReceptDMTDetails> txn_details;

    public String getDate() {
        return date;
    }

    public String getTxntype() {
        return txntype;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBenename() {
        return benename;
    }

    public String getMobile() {
        return mobile;
    }

    public List<ReceptDMTDetails> getTxn_details() {
        return txn_details;
    }
}
