package com.zallaza.Model;

/**
 * Result code and message of a fingerprint RD service reply (see utils).
 */
public class DeviceDataModel {

    /**
     * Both fields start as empty strings, so the getters return "" rather than null until a setter
     * passes null.
     */
    private String errCode = "";
    private String errMsg = "";

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
