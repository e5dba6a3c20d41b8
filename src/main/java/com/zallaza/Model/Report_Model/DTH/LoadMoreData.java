/*
 * Mutable holder for one DTH report row, with the same ten field names and types as DTHReportList
 * but no Gson annotations. Gson could still match JSON keys to these fields by name, but a Gson
 * built to require @Expose would skip every one of them. Every field starts null until its setter
 * runs.
 */
package com.zallaza.Model.Report_Model.DTH;

public class LoadMoreData {

    /**
     * The fields line up one-to-one with DTHReportList, so a row copies across by pairing each
     * getter there with the setter of the same name here, for example getDth_no with setDth_no.
     */
    private String id;
    private String operator_name;
    private String dth_no;
    private String amount;
    private String reference_id;
    private String ackno;
    private String recharge_status;
    private String refunded;
    private String response_message;
    private String date;

    public String getId() {
        return id;
    }

    /**
     * The setters store whatever they are given, null or empty strings included, with no checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getDth_no() {
        return dth_no;
    }

    public void setDth_no(String dth_no) {
        this.dth_no = dth_no;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The amount is stored as text, exactly as passed in.
     */
    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getRecharge_status() {
        return recharge_status;
    }

    public void setRecharge_status(String recharge_status) {
        this.recharge_status = recharge_status;
    }

    public void setRefunded(String refunded) {
        this.refunded = refunded;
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
