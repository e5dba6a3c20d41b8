/*
 * Reports, without prompting, whether single runtime permissions are held, through the application
 * Context from AppControl.getContext(), so no Activity is needed. Each method follows one pattern:
 * below API 23 it returns true; from 23 on it returns the result of checkSelfPermission. None of
 * these methods use the request code constants.
 */
package com.zallaza.Custom.Permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zallaza.Application.AppControl;

public class CheckPermissions {

    public static final int PERMISSIONS_REQUEST_CAMERA = 300;
    public static final int PERMISSIONS_REQUEST_STORAGE = 400;
    public static final int PERMISSIONS_REQUEST_LOCATION = 500;


    public static boolean is_CAMERA_PermissionGranted() {

        // Runtime permissions began at API 23, and before that manifest permissions are granted at
        // install. Context.checkSelfPermission also exists only from API 23, so this guard keeps
        // older systems from calling it.
        if (Build.VERSION.SDK_INT >= 23) {

            // Only checks and never requests, so a false result leaves it to the caller to prompt.
            if (AppControl.getContext().checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;

            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    public static boolean is_READ_STORAGE_PermissionGranted() {

        if (Build.VERSION.SDK_INT >= 23) {

            // Only read access is tested, so a granted write permission does not make this true.
            if (AppControl.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;

            } else {
                return true;

            }
        } else {
            return true;
        }
    }

    public static boolean is_WRITE_STORAGE_PermissionGranted() {

        if (Build.VERSION.SDK_INT >= 23) {

            // Tested separately from read access, so the two checks can return different results.
            if (AppControl.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;

            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static boolean is_LOCATION_PermissionGranted() {

        if (Build.VERSION.SDK_INT >= 23) {

            // Only fine location counts, so a device that has granted coarse location alone gets
            // false.
            if (AppControl.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static boolean is_PHONE_STATE_PermissionGranted() {

        if (Build.VERSION.SDK_INT >= 23) {

            // Same pattern, so on systems before API 23 this returns true without any check.
            if (AppControl.getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;

            } else {
                return true;
            }

        } else {
            return true;
        }
    }
}
