package com.ralvario.finosdk.models;

/**
 * The last error's message and details, and whether the last response came back encrypted.
 */
public class ErrorSingletone {

    private static ErrorSingletone instance = null;

    private String errorMessage = "", errorDtlsMessage = "";

    private boolean encryptFlag;

    public static ErrorSingletone getInstance() {
        if (instance == null) {
            instance = new ErrorSingletone();
        }
        return instance;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDtlsMessage() {
        return errorDtlsMessage;
    }

    public void setEncryptFag(boolean encryptFlag) {
        this.encryptFlag = encryptFlag;
    }
}
