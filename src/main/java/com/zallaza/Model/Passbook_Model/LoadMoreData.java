/*
 * Mutable holder with the same eight string fields as PassbookDetails but no Gson annotations, so
 * values go in through setters. Copying each PassbookDetails getter into the matching setter gives
 * an equivalent row that the caller can change. Any field never set reads as null.
 */
package com.zallaza.Model.Passbook_Model;

public class LoadMoreData {

    private String service_name;
    private String service_image;
    private String type;
    private String narration;
    /**
     * amount and both balance fields are plain strings; doing arithmetic on them, for example on
     * "100.50", requires parsing first.
     */
    private String amount;
    private String before_balance;
    private String updated_balance;
    /**
     * date is stored as given; no parsing or time zone handling happens in this class.
     */
    private String date;

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_image() {
        return service_image;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBefore_balance() {
        return before_balance;
    }

    public void setBefore_balance(String before_balance) {
        this.before_balance = before_balance;
    }

    public String getUpdated_balance() {
        return updated_balance;
    }

    public void setUpdated_balance(String updated_balance) {
        this.updated_balance = updated_balance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
