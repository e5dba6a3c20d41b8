/*
 * Body of a DTH receipt: eight text fields, from date and status to operator, amount and
 * ca_number. They are read back through getters with no parsing done here.
 */
package com.zallaza.Model.DTH_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceptDTH {

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * A String status, unlike the int status on DTHReciptData, so compare it as text.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("reference_id")
    private String reference_id;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("operator_name")
    private String operator_name;

    /**
     * Text, so a missing key gives null, not zero; parse it before adding or comparing amounts.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("ca_number")
    private String ca_number;

    @Expose
    @SerializedName("response_message")
    private String response_message;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getAckno() {
        return ackno;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getCa_number() {
        return ca_number;
    }

    public String getResponse_message() {
        return response_message;
    }
}
