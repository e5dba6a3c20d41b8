/*
 * Mutable holder for one fund request row, with the same twelve field names and types as
 * FundReportDetails (status again an int) but no Gson annotations. Gson could match keys to these
 * fields by name alone, but a Gson built to require @Expose would skip them all. Values are
 * normally set one by one through the setters.
 */
package com.zallaza.Model.Report_Model.FundRequest;

public class LoadMoreData {

    private String bank_name;
    private String account_no;
    private String account_holder;
    private String ifsc_code;
    private String deposit_date;
    private String payment_mode;
    private String amount;
    private String receipt_image;
    /**
     * A new object reads status 0 until setStatus is called, so it cannot be told apart from a row
     * whose status really is 0.
     */
    private int status;
    private String receipt_no;
    private String remark;
    private String date;

    public String getBank_name() {
        return bank_name;
    }

    /**
     * The setters store what they are given, null and empty strings included, with no checks.
     */
    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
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

    public String getDeposit_date() {
        return deposit_date;
    }

    public void setDeposit_date(String deposit_date) {
        this.deposit_date = deposit_date;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The amount is stored as text, so a value like "1500.50" stays a string until a caller parses
     * it.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setReceipt_image(String receipt_image) {
        this.receipt_image = receipt_image;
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

    public String getReceipt_no() {
        return receipt_no;
    }

    public void setReceipt_no(String receipt_no) {
        this.receipt_no = receipt_no;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
