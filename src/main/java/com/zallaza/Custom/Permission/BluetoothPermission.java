/*
 * Checks the BLUETOOTH permission for the given Activity and asks the system for it if it is
 * missing.
 */
package com.zallaza.Custom.Permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class BluetoothPermission {
    private static final int BLUETOOTH_REQ_CODE = 1;
    private static String[] PERMISSIONS = {
            android.Manifest.permission.BLUETOOTH
    };

    private Activity activity;

    public BluetoothPermission(Activity activity) {
        this.activity = activity;
    }

    public boolean verifyBluetoothPermission() {
        //This will return current permission status
        int phone = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH);

        // If we don't have permissions, request them now
        if (phone != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, and the answer reaches the Activity's
            // onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, BLUETOOTH_REQ_CODE);
            // False means only that the permission was missing and a prompt was started, so
            // callers must wait for the result.
            return false;
        } else {
            return true;
        }
    }
}
