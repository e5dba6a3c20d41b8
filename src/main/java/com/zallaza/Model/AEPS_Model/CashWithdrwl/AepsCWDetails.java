/*
 * Gson model for the details of one cash withdrawal response, with each field bound to its JSON
 * key by @SerializedName and marked @Expose so it is kept even when Gson is set to require that
 * annotation. Getters and setters only read and write the fields.
 */
package com.zallaza.Model.AEPS_Model.CashWithdrwl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsCWDetails {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Parsed as an int, so a missing key leaves 0 and a non-numeric value makes Gson parsing fail.
     */
    @SerializedName("response_code")
    @Expose
    private int response_code;

    @SerializedName("ackno")
    @Expose
    private String ackno;

    @SerializedName("bankrrn")
    @Expose
    private String bankrrn;

    /**
     * Also an int, unlike the other reference fields, which are kept as strings.
     */
    @SerializedName("clientrefno")
    @Expose
    private int clientrefno;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("txnstatus")
    @Expose
    private String txnstatus;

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

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public void setBankrrn(String bankrrn) {
        this.bankrrn = bankrrn;
    }

    public int getClientrefno() {
        return clientrefno;
    }

    public void setClientrefno(int clientrefno) {
        this.clientrefno = clientrefno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTxnstatus() {
        return txnstatus;
    }

    public void setTxnstatus(String txnstatus) {
        this.txnstatus = txnstatus;
    }
}
