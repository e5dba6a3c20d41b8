/*
 * Holds a reply that pairs an encdata string with a redirect_url and an int response_code, all set
 * by Gson through their JSON keys.
 */
package com.zallaza.Model.Bus_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusDetails {

    @Expose
    @SerializedName("encdata")
    private String encdata;

    @Expose
    @SerializedName("redirect_url")
    private String redirect_url;

    /**
     * Field order has no effect on parsing, because Gson matches keys by name. A missing key
     * leaves 0.
     */
    @Expose
    @SerializedName("response_code")
    private int response_code;

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getEncdata() {
        return encdata;
    }

    public void setEncdata(String encdata) {
        this.encdata = encdata;
    }
}
