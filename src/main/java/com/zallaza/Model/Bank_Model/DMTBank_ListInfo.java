/*
 * Mutable holder for a bank's id, name, IFSC and type, with no Gson annotations and filled through
 * setters. Unlike DMTBankDetails, which has no setters, its values can be changed after creation.
 */
package com.zallaza.Model.Bank_Model;

public class DMTBank_ListInfo {

    private String bank_id;
    private String bank_name;
    private String ifsc;
    private String type;

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setType(String type) {
        this.type = type;
    }
}
