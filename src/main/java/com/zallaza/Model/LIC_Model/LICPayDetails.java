/*
 * Holds the reply to an LIC payment call as Gson maps it: String id and ref_id, int ackno and
 * response_code, each under a JSON key equal to its field name.
 */
package com.zallaza.Model.LIC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICPayDetails {

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("ref_id")
    private String ref_id;

    public int getAckno() {
        return ackno;
    }

    public void setAckno(int ackno) {
        this.ackno = ackno;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    /**
     * Unlike id and ref_id, this is an int, so an absent key leaves 0 and a non-numeric value
     * makes Gson throw.
     */
    @Expose
    @SerializedName("ackno")
    private int ackno;

    @Expose
    @SerializedName("response_code")
    private int response_code;
}
