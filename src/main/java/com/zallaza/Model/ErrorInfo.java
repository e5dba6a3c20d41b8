/*
 * Gson model for the errors object of an error response, holding one string per request field:
 * account, amount, penny_account, remark and receipt_image. Any key the server omits stays null,
 * so callers must check each getter before use.
 */
package com.zallaza.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorInfo {

    @SerializedName("account")
    @Expose
    private String account;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("penny_account")
    @Expose
    private String penny_account;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("receipt_image")
    @Expose
    private String receipt_image;

    public String getReceipt_image() {
        return receipt_image;
    }

    public void setReceipt_image(String receipt_image) {
        this.receipt_image = receipt_image;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPenny_account() {
        return penny_account;
    }

    public void setPenny_account(String penny_account) {
        this.penny_account = penny_account;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }


}
