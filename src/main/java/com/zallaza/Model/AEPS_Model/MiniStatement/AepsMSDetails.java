/*
 * Holds one mini-statement reply decoded by Gson: an id, a response code, a timestamp and balance
 * kept as text, numeric ackno and clientrefno, a bankrrn string, and the list of StatementDetails
 * rows. The getters and setters only read and replace these fields, with no checks or conversion.
 */
package com.zallaza.Model.AEPS_Model.MiniStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AepsMSDetails {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Because this is an int, a reply that leaves this key out reads as 0. A value outside the int
     * range makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("response_code")
    private int response_code;

    @Expose
    @SerializedName("datetime")
    private String datetime;

    @Expose
    @SerializedName("balanceamount")
    private String balanceamount;

    @Expose
    @SerializedName("ackno")
    private int ackno;

    @Expose
    @SerializedName("bankrrn")
    private String bankrrn;

    @Expose
    @SerializedName("clientrefno")
    private int clientrefno;

    /**
     * Starts as an empty list, so a reply with no ministatement key still gives callers a list to
     * loop over. An explicit JSON null replaces it with null.
     */
    @Expose
    @SerializedName("ministatement")
    private List<StatementDetails> ministatement = new ArrayList<>();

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

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getBalanceamount() {
        return balanceamount;
    }

    public void setBalanceamount(String balanceamount) {
        this.balanceamount = balanceamount;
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

    public int getClientrefno() {
        return clientrefno;
    }

    public void setClientrefno(int clientrefno) {
        this.clientrefno = clientrefno;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this object.
     */
    public List<StatementDetails> getMinistatement() {
        return ministatement;
    }

    public void setMinistatement(List<StatementDetails> ministatement) {
        this.ministatement = ministatement;
    }
}
