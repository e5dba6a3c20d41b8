/*
 * Describes one money-transfer report row that Gson decodes, with each field bound to the JSON key
 * named in its @SerializedName. Every value is held as a String except status, which Gson converts
 * to an int. Account, bank, amount and reference details therefore arrive as raw text for display.
 * The class has only getters and setters, and it does no validation or formatting.
 */
package com.zallaza.Model.Report_Model.DMT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTReportList {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("master_ref_id")
    @Expose
    private String master_ref_id;

    @SerializedName("account_no")
    @Expose
    private String account_no;

    @SerializedName("ifsc")
    @Expose
    private String ifsc;

    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("txntype")
    @Expose
    private String txntype;

    /**
     * Held as a String, so an amount like "1500.50" is never rounded or checked here; any
     * arithmetic must parse it first.
     */
    @SerializedName("txn_amount")
    @Expose
    private String txn_amount;

    @SerializedName("utr")
    @Expose
    private String utr;

    @SerializedName("ackno")
    @Expose
    private String ackno;

    @SerializedName("referenceid")
    @Expose
    private String referenceid;

    /**
     * Because this is a primitive int, a missing status key leaves it at 0. Gson still reads a
     * quoted number such as "2" as 2. A non-numeric value makes Gson's parse of the whole row fail
     * with a syntax exception.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("refunded")
    @Expose
    private String refunded;

    @SerializedName("response_message")
    @Expose
    private String response_message;

    /**
     * Kept as the raw string from the response; no date parsing or time zone handling happens
     * here.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaster_ref_id() {
        return master_ref_id;
    }

    public void setMaster_ref_id(String master_ref_id) {
        this.master_ref_id = master_ref_id;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTxntype() {
        return txntype;
    }

    public void setTxntype(String txntype) {
        this.txntype = txntype;
    }

    public String getTxn_amount() {
        return txn_amount;
    }

    public void setTxn_amount(String txn_amount) {
        this.txn_amount = txn_amount;
    }

    public String getUtr() {
        return utr;
    }

    public void setUtr(String utr) {
        this.utr = utr;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getReferenceid() {
        return referenceid;
    }

    public void setReferenceid(String referenceid) {
        this.referenceid = referenceid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRefunded() {
        return refunded;
    }

    public void setRefunded(String refunded) {
        this.refunded = refunded;
    }

    public String getResponse_message() {
        return response_message;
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
