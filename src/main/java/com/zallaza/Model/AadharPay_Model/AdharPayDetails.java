/*
 * Carries the result of one payment reply parsed by Gson: ackno, clientrefno, id, response_code,
 * amount and bankrrn, each bound to the JSON key of the same name and reached through plain
 * getters and setters.
 */
package com.zallaza.Model.AadharPay_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdharPayDetails {

    @Expose
    @SerializedName("ackno")
    private int ackno;

    /**
     * Unlike the numeric ackno above, clientrefno is kept as a String, so any text the reply sends
     * is stored unchanged.
     */
    @Expose
    @SerializedName("clientrefno")
    private String clientrefno;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("response_code")
    private int response_code;

    /**
     * Held as a whole int, so a fractional amount such as 10.5 cannot be stored here. Gson rejects
     * such a value rather than rounding it.
     */
    @Expose
    @SerializedName("amount")
    private int amount;

    @Expose
    @SerializedName("bankrrn")
    private String bankrrn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public int getAckno() {
        return ackno;
    }

    public void setAckno(int ackno) {
        this.ackno = ackno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public void setBankrrn(String bankrrn) {
        this.bankrrn = bankrrn;
    }

    public String getClientrefno() {
        return clientrefno;
    }

    public void setClientrefno(String clientrefno) {
        this.clientrefno = clientrefno;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
