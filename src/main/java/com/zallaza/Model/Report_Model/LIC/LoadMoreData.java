/*
 * Mutable holder for one LIC report row, with the same eight string fields as LICReportList but no
 * Gson annotations. Gson could match keys to these fields by name alone, but a Gson built to
 * require @Expose would skip them. Each field starts null until its setter runs.
 */
package com.zallaza.Model.Report_Model.LIC;

public class LoadMoreData {

    /**
     * The fields pair with LICReportList by name, so getCanumber there feeds setCanumber here, and
     * likewise for the rest.
     */
    private String id;
    private String canumber;
    private String billNumber;
    private String amount;
    private String ref_id;
    private String ackno;
    /**
     * Status is a string here too, matching LICReportList, so it is copied without conversion.
     */
    private String status;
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

    public String getCanumber() {
        return canumber;
    }

    public void setCanumber(String canumber) {
        this.canumber = canumber;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
