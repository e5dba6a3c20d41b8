/*
 * Mutable holder for one micro ATM row, with the same twelve field names and types as
 * ATMReportListData (status an int) but no Gson annotations. Gson could match keys to these fields
 * by name alone, but a Gson built to require @Expose would skip them all. The string fields start
 * null and status starts 0 until set.
 */
package com.zallaza.Model.Report_Model.MicroATM;

public class LoadMoreData {

    private String id;
    private String mobile_no;
    private String cardnumber;
    private String bank;
    private String type;
    private String amount;
    private String referenceno;
    private String ackno;
    private String bankrrn;
    /**
     * Status starts at 0 until setStatus is called, so a fresh object looks the same as a row with
     * status 0.
     */
    private int status;
    private String response_message;
    private String date;

    public String getId() {
        return id;
    }

    /**
     * The setters store what they are given, null or empty strings included, with no checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    /**
     * The card number is stored as passed, and no formatting or length check is made.
     */
    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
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

    public String getReferenceno() {
        return referenceno;
    }

    public void setReferenceno(String referenceno) {
        this.referenceno = referenceno;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public void setBankrrn(String bankrrn) {
        this.bankrrn = bankrrn;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, and no range check is made.
     */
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
