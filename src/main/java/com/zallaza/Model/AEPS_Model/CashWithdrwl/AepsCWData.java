/*
 * Gson parses this wrapper from a JSON reply, with "status" as an int, "message" as text, and the
 * nested "data" object read into an AepsCWDetails.
 */
package com.zallaza.Model.AEPS_Model.CashWithdrwl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsCWData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private AepsCWDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsCWDetails getData() {
        return data;
    }
}
