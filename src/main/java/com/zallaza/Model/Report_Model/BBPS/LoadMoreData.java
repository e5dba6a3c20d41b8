/*
 * Mutable holder mirroring BBPSReportList's twelve String fields, so a deserialized row can be
 * copied across setter by setter without conversion. It does no parsing or validation, and any
 * field whose setter is not called stays null.
 */
package com.zallaza.Model.Report_Model.BBPS;

public class LoadMoreData {

    private String id;
    private String category;
    private String operator;
    private String canumber;
    /**
     * Stored as given; a value such as "99.00" is not normalised, so an equality check against
     * "99" fails unless both are parsed first.
     */
    private String amount;
    private String reference_id;
    private String mode;
    private String ackno;
    /**
     * Text here as in the list row; comparing with a literal needs equals, since == tests identity
     * and may fail for equal values.
     */
    private String status;
    private String refunded;
    private String response_message;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCanumber() {
        return canumber;
    }

    public void setCanumber(String canumber) {
        this.canumber = canumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public void setMode(String mode) {
        this.mode = mode;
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
