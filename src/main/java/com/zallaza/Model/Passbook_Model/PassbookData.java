/*
 * Gson envelope for a passbook page reply: a status code, a message and a PassbookInfo under
 * "data" that holds the page count and the rows. getData() is null when "data" is absent.
 */
package com.zallaza.Model.Passbook_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassbookData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private PassbookInfo data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PassbookInfo getData() {
        return data;
    }
}
