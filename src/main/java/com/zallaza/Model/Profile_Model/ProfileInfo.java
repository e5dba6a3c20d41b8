/*
 * Gson model of the profile data block: account names, plan, email, image and cover references,
 * onboarding status, two integer flags and a nested ProfileDetails. Fields are set only by
 * deserialization, and absent keys leave null, or 0 for the ints.
 */
package com.zallaza.Model.Profile_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileInfo {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("firm_name")
    private String firm_name;

    @Expose
    @SerializedName("active_plan")
    private String active_plan;

    @Expose
    @SerializedName("email_id")
    private String email_id;

    @Expose
    @SerializedName("profile_image")
    private String profile_image;

    @Expose
    @SerializedName("profile_cover")
    private String profile_cover;

    @Expose
    @SerializedName("onboarding_status")
    private String onboarding_status;

    /**
     * factor_reg and factor_auth are ints here but Strings in ValidateOTP_Details. A numeric
     * string such as "1" still parses to 1, but a non-numeric value makes Gson throw, and an
     * absent key reads as 0.
     */
    @Expose
    @SerializedName("factor_reg")
    private int factor_reg;

    @Expose
    @SerializedName("factor_auth")
    private int factor_auth;

    /**
     * Parsed into ProfileDetails. It is null when the key is absent, so callers must check it
     * before reading any detail.
     */
    @Expose
    @SerializedName("profile_details")
    private ProfileDetails profile_details;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public String getActive_plan() {
        return active_plan;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getProfile_cover() {
        return profile_cover;
    }

    public String getOnboarding_status() {
        return onboarding_status;
    }

    public int getFactor_reg() {
        return factor_reg;
    }

    public int getFactor_auth() {
        return factor_auth;
    }

    public ProfileDetails getProfile_details() {
        return profile_details;
    }
}
