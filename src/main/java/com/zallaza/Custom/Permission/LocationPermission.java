package com.zallaza.Custom.Permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Asks for both fine and coarse location, but decides whether to ask from fine location alone.
 */
public class LocationPermission {
    private static final int REQUEST_LOCATION = 1;
    private static String[] PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION

    };
    private Activity activity;

    public LocationPermission(Activity activity) {
        this.activity = activity;
    }

    public boolean verifyLocationPermission() {
        //This will return current permission status
        int Loc = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        // If we don't have permissions, request them now
        if (Loc != PackageManager.PERMISSION_GRANTED) {
            // Both entries of PERMISSIONS are requested together, and the answer comes back
            // through onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_LOCATION);
            // False here means a prompt was started, so the caller waits for the callback.
            return false;
        } else {
            return true;
        }
    }
}
