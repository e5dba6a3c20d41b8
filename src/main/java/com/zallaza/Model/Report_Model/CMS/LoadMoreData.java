/*
 * Mutable holder with the same eleven fields and types as CMSReportList, filled through setters so
 * a deserialized row can be copied across one field at a time. Nothing is validated; unset text
 * fields stay null.
 */
package com.zallaza.Model.Report_Model.CMS;

public class LoadMoreData {

    private String id;
    private String referenceid;
    private String network;
    /**
     * Text, so totals across rows need parsing: "120.5" and "79.5" must become numbers to give
     * 200, not the string "120.579.5".
     */
    private String amount;
    private String ackno;
    private String mobile;
    private String uniqueid;
    /**
     * Field and setter keep the exact camel-case spelling of CMSReportList's getter, so copy code
     * pairs them by name.
     */
    private String finoTransactionID;
    /**
     * An int as in the list row, so the copy is direct; a row where setStatus is skipped reports
     * 0.
     */
    private int status;
    private String message;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReferenceid() {
        return referenceid;
    }

    public void setReferenceid(String referenceid) {
        this.referenceid = referenceid;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getFinoTransactionID() {
        return finoTransactionID;
    }

    public void setFinoTransactionID(String finoTransactionID) {
        this.finoTransactionID = finoTransactionID;
    }

    public int getStatus() {
        return status;
    }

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
