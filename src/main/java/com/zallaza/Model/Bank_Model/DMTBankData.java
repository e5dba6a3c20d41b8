/*
 * Wrapper that Gson parses from a JSON reply whose "data" array becomes a list of DMTBankDetails.
 * An absent key leaves the list null, not empty, so callers must check it before iterating.
 */
package com.zallaza.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DMTBankData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private List<DMTBankDetails> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DMTBankDetails> getData() {
        return data;
    }
}
