/*
 * Holds the nested "data" object of an AepsBEData reply. Gson sets each field from the JSON key
 * named in its annotation, and any key absent from the JSON leaves its field null.
 */
package com.zallaza.Model.AEPS_Model.BalanceEnquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsBEDetails {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("response_code")
    private String response_code;

    /**
     * The amount arrives as text, so code doing arithmetic with it must parse it and handle null
     * or non-numeric values itself.
     */
    @Expose
    @SerializedName("balanceamount")
    private String balanceamount;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("bankrrn")
    private String bankrrn;

    @Expose
    @SerializedName("clientrefno")
    private String clientrefno;

    public String getId() {
        return id;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getBalanceamount() {
        return balanceamount;
    }

    public String getAckno() {
        return ackno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public String getClientrefno() {
        return clientrefno;
    }
}
