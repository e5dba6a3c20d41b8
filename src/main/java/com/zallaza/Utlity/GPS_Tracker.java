package com.zallaza.Utlity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the last known position, from GPS or else from the network provider. Latitude and
 * longitude are 0.0 when there is none or the location permission is missing.
 */
public class GPS_Tracker {

    private double latitude;
    private double longitude;

    public GPS_Tracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only a cached position is read and no updates are requested, so it can be old.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // GPS may have no fix yet, so the network provider's last position is the fallback.
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // Without location permission the fields stay 0.0 instead of the constructor throwing.
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
