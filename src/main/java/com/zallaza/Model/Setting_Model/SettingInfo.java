/*
 * Holds app-wide settings that Gson decodes from a response, with each field bound to its JSON key
 * by @SerializedName. The values cover two colours, support contact details, the about, privacy
 * and help entries, a certificate and a UPI QR value. Every value is an unchecked String, so
 * consumers must handle null when a key is absent. They must also validate or convert the colour
 * strings before applying them.
 */
package com.zallaza.Model.Setting_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingInfo {

    /**
     * Not parsed into a colour here; a malformed or missing value shows up only where the caller
     * converts it.
     */
    @SerializedName("primary_color")
    @Expose
    private String primary_color;
    @SerializedName("secondary_color")
    @Expose
    private String secondary_color;
    @SerializedName("support_email")
    @Expose
    private String support_email;
    @SerializedName("support_no")
    @Expose
    private String support_no;
    @SerializedName("about_us")
    @Expose
    private String about_us;
    @SerializedName("privacy_policy")
    @Expose
    private String privacy_policy;
    @SerializedName("help")
    @Expose
    private String help;
    @SerializedName("certificate")
    @Expose
    private String certificate;
    /**
     * Carried as given; nothing here decodes or checks its contents.
     */
    @SerializedName("upi_qr")
    @Expose
    private String upi_qr;

    public String getPrimary_color() {
        return primary_color;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public String getSecondary_color() {
        return secondary_color;
    }

    public void setSecondary_color(String secondary_color) {
        this.secondary_color = secondary_color;
    }

    public String getSupport_email() {
        return support_email;
    }

    public void setSupport_email(String support_email) {
        this.support_email = support_email;
    }

    public String getSupport_no() {
        return support_no;
    }

    public void setSupport_no(String support_no) {
        this.support_no = support_no;
    }

    /**
     * Getter and setter order differs from field order, which does not affect Gson mapping because
     * binding goes by field and annotation.
     */
    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getUpi_qr() {
        return upi_qr;
    }

    public void setUpi_qr(String upi_qr) {
        this.upi_qr = upi_qr;
    }
}
