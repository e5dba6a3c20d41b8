/*
 * Gson model of the data block returned after OTP validation: identity fields, a token, several
 * status strings and a nested UserLoginDetails under profile_details. Every scalar is a String, so
 * a JSON number such as 1 arrives as "1" and must be compared as text. Only deserialization fills
 * the fields, so an instance only ever holds what one reply contained.
 */
package com.zallaza.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOTP_Details {

    @Expose
    @SerializedName("user_id")
    private String user_id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email_id")
    private String email_id;

    @Expose
    @SerializedName("firm_name")
    private String firm_name;

    /**
     * token is passed through unchanged; this class neither checks nor stores it anywhere else.
     */
    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("profile_image")
    private String profile_image;

    @Expose
    @SerializedName("kyc_status")
    private String kyc_status;

    @Expose
    @SerializedName("onboarding_status")
    private String onboarding_status;

    /**
     * factor_auth and factor_reg are Strings here, while ProfileInfo declares the same keys as
     * int. A non-numeric value therefore parses in this class but makes Gson throw when it is read
     * into ProfileInfo.
     */
    @Expose
    @SerializedName("factor_auth")
    private String factor_auth;

    @Expose
    @SerializedName("factor_reg")
    private String factor_reg;

    /**
     * Parsed into UserLoginDetails. It is null when the key is absent or JSON null, so callers
     * must check it before reading any profile field.
     */
    @Expose
    @SerializedName("profile_details")
    private UserLoginDetails profile_details;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getKyc_status() {
        return kyc_status;
    }

    public String getOnboarding_status() {
        return onboarding_status;
    }

    public String getFactor_auth() {
        return factor_auth;
    }

    public String getFactor_reg() {
        return factor_reg;
    }

    public UserLoginDetails getProfile_details() {
        return profile_details;
    }
}
