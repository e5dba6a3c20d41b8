/*
 * Gson envelope for the OTP validation reply: a status code, a message and a data object parsed
 * into ValidateOTP_Details, which carries the session token and account fields. getData() is null
 * when the reply has no "data" key.
 */
package com.zallaza.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOTP_Data {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ValidateOTP_Details data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ValidateOTP_Details getData() {
        return data;
    }
}
