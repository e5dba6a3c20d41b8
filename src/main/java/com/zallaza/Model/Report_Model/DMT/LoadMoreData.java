/*
 * Mirrors the report row fields with the same names and types, including the int status, but has
 * no Gson annotations and uses package-private fields. Because the field names match the JSON keys
 * of the annotated row class, Gson's default field naming would bind the same keys. A Gson
 * instance that only handles @Expose-marked fields would skip every field here. Classes in the
 * same package can read or write the fields directly and bypass the setters.
 */
package com.zallaza.Model.Report_Model.DMT;

/**
 * No conversion from the annotated row class exists here, so moving data between the two means
 * copying each field through its getter and setter.
 */
public class LoadMoreData {
    String id;
    String master_ref_id;
    String account_no;
    String ifsc;
    String bank_name;
    String mobile;
    String txntype;
    String txn_amount;
    String utr;
    String ackno;
    String referenceid;
    /**
     * A primitive int, so a new instance reports status 0 until setStatus is called or a value is
     * parsed in; no null state marks an absent status.
     */
    int status;
    String refunded;
    String response_message;
    String date;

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
