/*
 * Body of an LIC receipt: nine text fields covering date, status, references, canumber, email,
 * amount, bill date and a message, read back through getters only.
 */
package com.zallaza.Model.LIC_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceptLIC {

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Text, unlike the int status of the LICReciptData around it.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("ref_id")
    private String ref_id;

    @Expose
    @SerializedName("canumber")
    private String canumber;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * A String, so it is null when missing and must be parsed before any sum.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("billdate")
    private String billdate;

    /**
     * Separate from the envelope's message; this one belongs to the receipt itself.
     */
    @Expose
    @SerializedName("message")
    private String message;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getCanumber() {
        return canumber;
    }

    public String getAckno() {
        return ackno;
    }

    public String getEmail() {
        return email;
    }

    public String getAmount() {
        return amount;
    }

    public String getBilldate() {
        return billdate;
    }

    public String getMessage() {
        return message;
    }
}
