/*
 * Checks the permission helpers against a Robolectric activity. With nothing granted, each verify
 * call returns false and leaves a permission request on the activity's shadow. Once the
 * application grants the permissions, every helper returns true. The request arrays are compared
 * in order, so the location helper must ask for fine location before coarse.
 */
package com.zallaza.Custom.Permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void asksForWhatIsMissingAndPassesWhatIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        assertFalse(new CameraPermission(activity).verifyCameraPermission());
        // getLastRequestedPermission gives only the newest request, so each array is checked right
        // after the call that made it.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
        assertFalse(new LocationPermission(activity).verifyLocationPermission());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadow.getLastRequestedPermission().requestedPermissions);

        // Only fine location is granted, not coarse, so the location check passes on fine alone;
        // for storage, only the read permission is granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH);
        assertTrue(new CameraPermission(activity).verifyCameraPermission());
        assertTrue(new LocationPermission(activity).verifyLocationPermission());
        assertTrue(new CallPermission(activity).verifyCallPermission());
        assertTrue(new StoreagePermission(activity).verifyStoragePermission());
        assertTrue(new BluetoothPermission(activity).verifyBluetoothPermission());
    }
}
