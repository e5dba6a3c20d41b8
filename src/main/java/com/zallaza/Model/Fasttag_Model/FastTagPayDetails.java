/*
 * Carries the result of a FASTag payment call as Gson reads it: three int fields and one String
 * id. A missing int key stays 0, and a non-numeric value under an int key makes Gson fail.
 */
package com.zallaza.Model.Fasttag_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FastTagPayDetails {

    @Expose
    @SerializedName("response_code")
    private int response_code;

    @Expose
    @SerializedName("ackno")
    private int ackno;

    /**
     * The JSON key contains a space, which no Java name can hold, so the annotation binds it to
     * Reference_Id.
     */
    @Expose
    @SerializedName("Reference Id")
    private int Reference_Id;

    @Expose
    @SerializedName("id")
    private String id;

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
