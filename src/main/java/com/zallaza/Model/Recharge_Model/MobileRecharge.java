/*
 * Gson model for a mobile recharge reply: an int response_code plus String id and ackno. A missing
 * response_code reads as 0, and missing strings as null.
 */
package com.zallaza.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileRecharge {

    @Expose
    @SerializedName("response_code")
    private int response_code;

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

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    /**
     * Because ackno is a String here, Gson accepts both quoted and numeric JSON values for it
     * without a parse error.
     */
    @Expose
    @SerializedName("ackno")
    private String ackno;

}
