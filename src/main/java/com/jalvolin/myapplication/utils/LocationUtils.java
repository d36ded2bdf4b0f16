/*
 * Keeps one shared listener that asks the network provider for location updates and later removes
 * them. getInstance sets the context that initLocation and remove both use, so it must be called
 * before either of them. initLocation registers nothing if the fine location permission is missing
 * or the network provider is off.
 */
package com.jalvolin.myapplication.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * Follows the device's location while the main screen is open.
 */
public class LocationUtils implements LocationListener {
    private static LocationUtils instance;
    private Context context;

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils();
        }
        // Always the current application, never one kept from an earlier start.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Lint's permission warning is suppressed because the permission is checked by hand below,
     * before updates are requested.
     */
    @SuppressLint("MissingPermission")
    public void initLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        // At most one update per 60000 ms, and only after 100 m of movement; this instance is the
        // listener that remove() unregisters.
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, this);
    }

    public void remove() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
