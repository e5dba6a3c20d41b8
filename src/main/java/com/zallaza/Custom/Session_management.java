/*
 * Reads and writes the private "ZallaZaPrefs" SharedPreferences through one editor opened in the
 * constructor and shared by every writer. createLoginSession sets the isLogin flag and all profile
 * fields in one batch and commits it synchronously. The update methods change a single field with
 * apply. getUserDetails and isLoggedIn read back from the same store. logoutSession empties it and
 * sends the user to Login, and for this the Context must be an Activity.
 */
package com.zallaza.Custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zallaza.UI.Activity.Login;

import java.util.HashMap;

/**
 * Wraps the "ZallaZaPrefs" store that holds the login flag and the signed-in user's profile
 * and token.
 */
public class Session_management {
    Context context;

    // Shared Preferences
    SharedPreferences prefs1;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    /**
     * Pending edits build up on this single editor until the next commit or apply, which writes
     * them all together.
     */
    SharedPreferences.Editor editor1;

    public Session_management(Context context) {
        this.context = context;

        prefs1 = context.getSharedPreferences("ZallaZaPrefs",
                Context.MODE_PRIVATE);

        editor1 = prefs1.edit();
    }

    /**
     * Reopens the store from the Context passed in and replaces prefs1. A missing key gives ""
     * here, while getUserDetails gives null for the same key.
     */
    public String getKey(Context context, String Key){

        prefs1 = context.getSharedPreferences("ZallaZaPrefs", PRIVATE_MODE);
        String getkey = prefs1.getString(Key, "");

        return getkey;
    }


    /**
     * Create login session
     */

    public void createLoginSession(String user_id, String name, String firm_name, String email,  String token,String mobile,
                                   String profile_image,String kyc_status,String kyc_boarding, String factor_auth, String factor_reg, String aadhar,
                                   String father, String gender,String dob,String address,String city,String pincode,String state_code) {

        // Storing login value as TRUE
        editor1.putBoolean("isLogin", true);

        // Storing user details in pref
        editor1.putString("user_id", user_id);
        editor1.putString("name", name);
        editor1.putString("firm_name", firm_name);
        editor1.putString("email", email);
        editor1.putString("token", token);
        editor1.putString("mobile", mobile);
        editor1.putString("profile_image", profile_image);

        editor1.putString("kyc_status", kyc_status);
        // The stored key names differ from some parameter names (kyc_boarding goes to
        // "kyc_onboarding", father to "father_name"). They must match the keys read in
        // getUserDetails and written by the update methods.
        editor1.putString("kyc_onboarding", kyc_boarding);

        editor1.putString("factor_auth", factor_auth);
        editor1.putString("factor_reg", factor_reg);
        editor1.putString("aadhar", aadhar);
        editor1.putString("father_name", father);
        editor1.putString("gender", gender);
        editor1.putString("dob", dob);
        editor1.putString("address", address);
        editor1.putString("city", city);
        editor1.putString("pincode", pincode);
        // The commit that follows writes synchronously, so isLoggedIn returns true as soon as this
        // method returns.
        editor1.putString("state_code", state_code);

        // commit changes
        editor1.commit();
    }


    // Get Login State
    public boolean isLoggedIn() {
        // False before any login and after logoutSession clears the store.
        return prefs1.getBoolean("isLogin", false);
    }


    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails() {
        // Any key never written maps to null. Before login, for example, all eighteen values are
        // null.
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("user_id", prefs1.getString("user_id", null));
        user.put("name", prefs1.getString("name", null));

        user.put("email", prefs1.getString("email", null));

        user.put("firm_name", prefs1.getString("firm_name", null));

        user.put("token", prefs1.getString("token", null));

        user.put("mobile", prefs1.getString("mobile", null));

        user.put("profile_image", prefs1.getString("profile_image", null));


        user.put("kyc_status", prefs1.getString("kyc_status", null));
        user.put("kyc_onboarding", prefs1.getString("kyc_onboarding", null));

        user.put("factor_auth", prefs1.getString("factor_auth", null));
        user.put("factor_reg", prefs1.getString("factor_reg", null));
        user.put("aadhar", prefs1.getString("aadhar", null));
        user.put("father_name", prefs1.getString("father_name", null));
        user.put("gender", prefs1.getString("gender", null));
        user.put("dob", prefs1.getString("dob", null));
        user.put("address", prefs1.getString("address", null));
        user.put("city", prefs1.getString("city", null));
        user.put("pincode", prefs1.getString("pincode", null));
        user.put("state_code", prefs1.getString("state_code", null));

        // return user
        return user;
    }

    /**
     * apply updates the in-memory store at once and writes to disk in the background, so
     * getUserDetails sees the new value immediately.
     */
    public void updateUserKyc(String kyc_status){
        this.editor1.putString("kyc_status",kyc_status );
        this.editor1.apply();    }

        public void updateOnboardingKyc(String kyc_status){
            this.editor1.putString("kyc_onboarding",kyc_status );
            this.editor1.apply();    }

    public void updateFactReg(String two_fact){
        this.editor1.putString("factor_reg",two_fact );
        this.editor1.apply();    }

    public void updateFactAuth(String two_fact){
        this.editor1.putString("factor_auth",two_fact );
        this.editor1.apply();    }

    public void updateAadhar(String aadhar){
        this.editor1.putString("aadhar",aadhar );
        this.editor1.apply();    }

    /**
     * Clear all session data
     */
    public void logoutSession() {
        // Clearing all data from Shared Preferences
        editor1.clear();
        // Committed synchronously so the store is already empty when Login starts.
        editor1.commit();
        // After logout redirect user to Login Activity
        Intent i = new Intent(context, Login.class);
        // Closing all the Activities

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP removes activities above an existing Login, and NEW_TASK lets the start
        // proceed from any Context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The finish call that follows casts the Context to Activity, so a non-Activity Context
        // throws a ClassCastException after Login has started.
        context.startActivity(i);
        ((Activity) context).finish();

    }


}
