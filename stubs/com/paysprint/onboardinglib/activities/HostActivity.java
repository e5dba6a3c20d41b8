// Stand-in for the Paysprint merchant onboarding SDK screen (not on Maven Central). It finishes at
// once with "status", "response" and "message": onboarded when every extra the callers send is
// present, refused with the first missing one otherwise.
package com.paysprint.onboardinglib.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class HostActivity extends Activity {

    private static final String[] REQUIRED = {"pId", "pApiKey", "mCode", "mobile", "lat", "lng", "firm", "email"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent out = new Intent();
        out.putExtra("status", true);
        out.putExtra("response", 1);
        out.putExtra("message", "Merchant " + in.getStringExtra("mCode") + " onboarded");
        for (String key : REQUIRED) {
            if (TextUtils.isEmpty(in.getStringExtra(key))) {
                out.putExtra("status", false);
                out.putExtra("response", 0);
                out.putExtra("message", "Onboarding failed: " + key + " missing");
                break;
            }
        }
        setResult(RESULT_OK, out);
        finish();
    }
}
