/*
 * Wrapper that Gson fills from a JSON reply. Its "data" object is parsed into CMSDetails, the same
 * type CMSData uses, so both replies share one field mapping.
 */
package com.zallaza.Model.AccountOpening_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zallaza.Model.CMS_Model.CMSDetails;

/** getData() reuses CMSDetails: the app only reads getRedirect_url() on it. */
public class AccountOpeningData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Renaming a field in CMSDetails also changes how this reply is parsed.
     */
    @Expose
    @SerializedName("data")
    private CMSDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CMSDetails getData() {
        return data;
    }
}
