/*
 * Mutable holder for one payout row, with the same twelve field names and types as
 * PayoutReportList (status an int) but no Gson annotations. Gson could match keys to these fields
 * by name alone, but a Gson built to require @Expose would skip them all. The string fields start
 * null and status starts 0 until their setters run.
 */
package com.zallaza.Model.Report_Model.Payout;

public class LoadMoreData {

    private String id;
    private String account_no;
    private String account_holder;
    private String ifsc_code;
    private String bank_name;
    private String reference_id;
    private String ackno;
    private String mode;
    /**
     * The amount field here is named txn_amount, not amount as in the other report rows, so
     * copying code must use getTxn_amount and setTxn_amount.
     */
    private String txn_amount;
    /**
     * A fresh object reads status 0 until setStatus is called.
     */
    private int status;
    private String message;
    private String date;

    public String getId() {
        return id;
    }

    /**
     * The setters keep whatever value is passed, null included, with no checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getAccount_holder() {
        return account_holder;
    }

    public void setAccount_holder(String account_holder) {
        this.account_holder = account_holder;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getMode() {
        return mode;
    }

    /**
     * The mode is stored as the string given, and no allowed values are enforced.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTxn_amount() {
        return txn_amount;
    }

    public void setTxn_amount(String txn_amount) {
        this.txn_amount = txn_amount;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
