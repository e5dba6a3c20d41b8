/*
 * Gson target for a wallet transfer reply: status and message, plus a data object and an error
 * object. Each of the two is null when its key is absent from the reply.
 */
package com.zallaza.Model.Wallet_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zallaza.Model.ErrorData;
import com.zallaza.Model.Recharge_Model.Recipt_Model.ReceptRecharge;

/** getData() reuses ReceptRecharge: the app only reads getReference_id() on it. */
public class WalletTransferData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ReceptRecharge data;

    /**
     * Read from the reply's "error" key beside data, so after one parse a caller can look at both.
     */
    @Expose
    @SerializedName("error")
    private ErrorData error;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptRecharge getData() {
        return data;
    }

    public ErrorData getError() {
        return error;
    }
}
