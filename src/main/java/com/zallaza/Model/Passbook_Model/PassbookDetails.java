/*
 * Read-only Gson model of one passbook row: the service name and image, an entry type, a
 * narration, an amount, the balance before and after, and a date, all strings. Values come only
 * from deserialization and are exposed exactly as sent.
 */
package com.zallaza.Model.Passbook_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassbookDetails {

    @Expose
    @SerializedName("service_name")
    private String service_name;

    @Expose
    @SerializedName("service_image")
    private String service_image;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("narration")
    private String narration;

    /**
     * amount, before_balance and updated_balance are independent strings. This class does not
     * check that the balances differ by the amount, and it does no numeric conversion.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("before_balance")
    private String before_balance;

    @Expose
    @SerializedName("updated_balance")
    private String updated_balance;

    /**
     * date stays as the server's text, so sorting by it is textual unless the caller parses it.
     */
    @Expose
    @SerializedName("date")
    private String date;

    public String getService_name() {
        return service_name;
    }

    public String getService_image() {
        return service_image;
    }

    public String getType() {
        return type;
    }

    public String getNarration() {
        return narration;
    }

    public String getAmount() {
        return amount;
    }

    public String getBefore_balance() {
        return before_balance;
    }

    public String getUpdated_balance() {
        return updated_balance;
    }

    public String getDate() {
        return date;
    }
}
