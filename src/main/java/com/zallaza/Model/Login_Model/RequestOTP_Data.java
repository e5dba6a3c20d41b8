/*
 * Gson envelope for an OTP request reply: a status code, a message and a nested data object parsed
 * into RequestOTP_Details. Nothing sets these fields except deserialization, so a reply without
 * "data" makes getData() return null.
 */
package com.zallaza.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestOTP_Data {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private RequestOTP_Details data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RequestOTP_Details getData() {
        return data;
    }
}
