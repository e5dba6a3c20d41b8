/*
 * Gson model for an error response pairing a numeric errorCode with an errors object of per-field
 * values.
 */
package com.zallaza.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorData {

    @SerializedName("errorCode")
    @Expose
    private int errorCode;

    /**
     * Starts as an empty ErrorInfo, so when the key is absent getErrors returns an object rather
     * than null.
     */
    @SerializedName("errors")
    @Expose
    private ErrorInfo errors = new ErrorInfo();

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorInfo getErrors() {
        return errors;
    }

    public void setErrors(ErrorInfo errors) {
        this.errors = errors;
    }
}
