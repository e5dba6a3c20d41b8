/*
 * Holds a reply with an encdata string, a redirect_url and an int response_code. Gson matches each
 * field to the JSON key of the same name, and the fields are reached through plain accessors.
 */
package com.zallaza.Model.CMS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMSDetails {

    @Expose
    @SerializedName("encdata")
    private String encdata;

    @Expose
    @SerializedName("redirect_url")
    private String redirect_url;

    /**
     * A reply without this key leaves 0, which cannot be told apart from an explicit code of 0.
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
