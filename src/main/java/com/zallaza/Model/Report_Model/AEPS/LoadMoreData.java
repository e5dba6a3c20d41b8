/*
 * Holds one report row in plain mutable fields that callers fill through setters and read through
 * getters, with no parsing, validation or annotations. Every field starts null, except status,
 * which starts at 0 until setStatus is called.
 */
package com.zallaza.Model.Report_Model.AEPS;

public class LoadMoreData {

    private String id;
    private String mobile;
    private String aadhar;
    private String referenceno;
    private String bank;
    private String bankrrn;
    private String type;
    /**
     * Kept as text, so any sum or comparison must parse it first; for example "250.50" needs
     * Double.parseDouble, and a null or empty value would throw there.
     */
    private String amount;
    private String ackno;
    /**
     * An int, unlike the text fields: a row built without setStatus reports 0, which cannot be
     * told apart from a real status of 0.
     */
    private int status;
    private String response_message;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAadhar() {
        return aadhar;
    }

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public void setReferenceno(String referenceno) {
        this.referenceno = referenceno;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public void setBankrrn(String bankrrn) {
        this.bankrrn = bankrrn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
