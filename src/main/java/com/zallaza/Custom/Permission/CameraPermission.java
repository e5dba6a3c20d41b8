/*
 * Checks the CAMERA permission for the given Activity and starts the system request when it is
 * missing.
 */
package com.zallaza.Custom.Permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class CameraPermission {

    private static final int REQUEST_CAMERA = 1;
    private static String[] PERMISSIONS = {
            android.Manifest.permission.CAMERA
    };

    private Activity activity;

    public CameraPermission(Activity activity) {
        this.activity = activity;
    }

    public boolean verifyCameraPermission() {
        //This will return current permission status
        int camera = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA);

        // If we don't have permissions, request them now
        if (camera != PackageManager.PERMISSION_GRANTED) {
            // The system answers asynchronously through the Activity's onRequestPermissionsResult
            // with request code 1.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CAMERA);
            // False means the permission was missing and a request is pending, not that the user
            // refused.
            return false;
        } else {
            return true;
        }
    }
}
