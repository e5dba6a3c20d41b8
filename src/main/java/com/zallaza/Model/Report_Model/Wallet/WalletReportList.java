/*
 * One wallet row read by Gson from the list array. Unlike the other report rows it nests the
 * counterpart user as a ToUserData object, while amount, type, remark, txn_id, status and date
 * stay plain strings.
 */
package com.zallaza.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletReportList {

    /**
     * Null when the response has no to_user key, so guard getTo_user() before reading its fields.
     */
    @Expose
    @SerializedName("to_user")
    private ToUserData to_user;

    /**
     * A JSON number such as 300 is stored as "300", and it is not parsed here.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("remark")
    private String remark;

    @Expose
    @SerializedName("txn_id")
    private String txn_id;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("date")
    private String date;

    public ToUserData getTo_user() {
        return to_user;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
