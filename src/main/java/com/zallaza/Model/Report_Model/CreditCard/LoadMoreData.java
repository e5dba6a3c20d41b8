/*
 * Mutable holder with the same eleven String fields as CreditReportListData, each with a getter
 * and setter, so a deserialized row can be copied across and read back unchanged. Setters store
 * exactly what they receive; unset fields stay null.
 */
package com.zallaza.Model.Report_Model.CreditCard;

public class LoadMoreData {

    private String id;
    private String name;
    private String mobile;
    /**
     * Stored verbatim, including the full card_number if that is what the caller passes; no
     * masking happens here.
     */
    private String card_number;
    /**
     * Amount text is not checked; passing "abc" succeeds here and fails only where a caller later
     * parses it.
     */
    private String amount;
    private String reference_id;
    private String network;
    private String ackno;
    /**
     * Kept as a String to match the list row, so copying needs no conversion and checks use
     * equals.
     */
    private String status;
    private String response_message;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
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

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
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
