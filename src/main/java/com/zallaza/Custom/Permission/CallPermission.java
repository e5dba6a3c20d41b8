/*
 * Checks CALL_PHONE for the given Activity and, if it is not granted, starts the system request.
 */
package com.zallaza.Custom.Permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class CallPermission {

    private static final int REQUEST_CALL = 1;
    private static String[] PERMISSIONS = {
            android.Manifest.permission.CALL_PHONE
    };

    private Activity activity;

    public CallPermission(Activity activity) {
        this.activity = activity;
    }

    public boolean verifyCallPermission() {
        //This will return current permission status
        int phone = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE);

        // If we don't have permissions, request them now
        if (phone != PackageManager.PERMISSION_GRANTED) {
            // The result arrives later in the Activity's onRequestPermissionsResult under request
            // code 1.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CALL);
            // Returned at once while the prompt is shown, so the caller has to act on the
            // callback, not on this value.
            return false;
        } else {
            return true;
        }
    }
}
