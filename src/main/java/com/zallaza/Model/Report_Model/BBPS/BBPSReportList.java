/*
 * One row Gson reads from the list, with twelve text fields bound to keys of the same spelling and
 * exposed only through getters.
 */
package com.zallaza.Model.Report_Model.BBPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSReportList {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("operator")
    private String operator;

    @Expose
    @SerializedName("canumber")
    private String canumber;

    /**
     * amount is text; joining "10" and "5" as strings gives "105", so parse each value before
     * doing arithmetic.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("reference_id")
    private String reference_id;

    @Expose
    @SerializedName("mode")
    private String mode;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    /**
     * status and refunded are both text, so any flag test compares strings, and a missing key
     * leaves null.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("refunded")
    private String refunded;

    @Expose
    @SerializedName("response_message")
    private String response_message;

    /**
     * date is raw text; sorting by it follows string order, which matches time order only for a
     * fixed-width format with the largest unit first.
     */
    @Expose
    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getOperator() {
        return operator;
    }

    public String getCanumber() {
        return canumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getMode() {
        return mode;
    }

    public String getAckno() {
        return ackno;
    }

    public String getStatus() {
        return status;
    }

    public String getRefunded() {
        return refunded;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getDate() {
        return date;
    }
}
