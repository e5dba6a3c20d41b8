/*
 * Checks READ_EXTERNAL_STORAGE for the given Activity and starts the system request if it is not
 * granted.
 */
package com.zallaza.Custom.Permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class StoreagePermission {

    private static final int REQUEST_STORAGE = 1;

    private static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private Activity activity;

    public StoreagePermission(Activity activity) {
        this.activity = activity;
    }


    public boolean verifyStoragePermission() {
        //This will return current permission status
        int storage = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        // If we don't have permissions, request them now
        if (storage != PackageManager.PERMISSION_GRANTED) {
            // The grant or refusal is delivered later to the Activity's onRequestPermissionsResult
            // with request code 1.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_STORAGE);
            // Returned at once, before the user answers, so callers should retry after the
            // callback.
            return false;
        } else {
            return true;
        }
    }
}
