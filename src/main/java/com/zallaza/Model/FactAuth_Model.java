package com.zallaza.Model;

/**
 * Locally stored two-factor authentication record: the day it was made and its status.
 */
public class FactAuth_Model {

    /**
     * Both fields start null, and the date is plain text with no format enforced here.
     */
    private String date;
    private String status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
