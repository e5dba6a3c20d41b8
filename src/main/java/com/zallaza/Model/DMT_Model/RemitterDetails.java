/*
 * Remitter record from a lookup: an integer response_code alongside name, mobile, three bank
 * limits, remitter_status and stateresp, all of which are Strings.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemitterDetails {

    /**
     * Separate from the envelope's status. A missing key reads as 0, so 0 cannot tell an absent
     * code from a real zero.
     */
    @Expose
    @SerializedName("response_code")
    private int response_code;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * The limits arrive as text and need parsing before they are compared with an amount.
     */
    @Expose
    @SerializedName("bank1_limit")
    private String bank1_limit;

    @Expose
    @SerializedName("bank2_limit")
    private String bank2_limit;

    @Expose
    @SerializedName("bank3_limit")
    private String bank3_limit;

    @Expose
    @SerializedName("remitter_status")
    private String remitter_status;

    @Expose
    @SerializedName("stateresp")
    private String stateresp;

    public int getResponse_code() {
        return response_code;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBank1_limit() {
        return bank1_limit;
    }

    public String getBank2_limit() {
        return bank2_limit;
    }

    public String getBank3_limit() {
        return bank3_limit;
    }

    public String getRemitter_status() {
        return remitter_status;
    }

    public String getStateresp() {
        return stateresp;
    }
}
