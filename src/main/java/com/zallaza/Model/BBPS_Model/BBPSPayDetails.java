/*
 * Holds a payment reply decoded by Gson, with numeric ackno and response_code, a String id, and an
 * int reference read from the key "Reference Id".
 */
package com.zallaza.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSPayDetails {

    @Expose
    @SerializedName("ackno")
    private int ackno;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("response_code")
    private int response_code;

    @Expose
    @SerializedName("Reference Id")
    private int Reference_Id;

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

    public int getReference_Id() {
        return Reference_Id;
    }

    public void setReference_Id(int reference_Id) {
        Reference_Id = reference_Id;
    }
}
