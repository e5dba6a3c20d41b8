/*
 * Mutable copy of the five fields of CompanyBankDetails, with setters and no Gson annotations, so
 * values are set one by one. Fields left unset stay null.
 */
package com.zallaza.Model.Bank_Model;

public class CompanyBankSelect {

    private String id;
    private String bank_name;
    private String holder_name;
    private String acc_no;
    private String ifsc_code;

    public String getId() {
        return id;
    }

    /**
     * The setters do no validation, so an empty or null id is stored exactly as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public void setHolder_name(String holder_name) {
        this.holder_name = holder_name;
    }

    public String getAcc_no() {
        return acc_no;
    }

    public void setAcc_no(String acc_no) {
        this.acc_no = acc_no;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }
}
