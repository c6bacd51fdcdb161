package com.tormetec.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * Location helper on the platform LocationManager. Fixes from the GPS and network providers are
 * handed to the LocationData listener. The screen asks for the location permission itself; without
 * it nothing is requested here.
 */
public class Location_gps implements LocationListener {

    // The caller's onActivityResult handles this request code when the user comes back from the
    // location settings.
    public static final int REQUEST_CHECK_SETTINGS = 110;
    private static final long UPDATE_INTERVAL = 10000; // milliseconds
    private static final float UPDATE_DISTANCE = 10; // meters

    private Activity activity;
    private Context context;
    private LocationData locationData;
    private LocationManager locationManager;
    // Set by set_request, so onStart resumes the updates that onStop removed.
    private boolean isRequested = false;

    public Location_gps(Activity activity, Context context, LocationData locationData) {
        this.activity = activity;
        this.context = context;
        this.locationData = locationData;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Delivers the newest last known fix of the GPS and network providers, if there is one.
     */
    public void get_Initlocation() {
        Location best = null;
        if (hasFinePermission()) {
            best = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (hasFinePermission() || hasCoarsePermission()) {
            Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (network != null && (best == null || network.getTime() > best.getTime())) {
                best = network;
            }
        }
        if (best != null) {
            locationData.GetLocation(best.getLatitude(), best.getLongitude());
        }
    }

    /**
     * Starts the updates. When both providers are off the user is also sent to the location
     * settings; the fixes then come once a provider is switched on.
     */
    public void set_request() {
        if (!hasFinePermission() && !hasCoarsePermission()) {
            return;
        }
        isRequested = true;
        startUpdates();
        if (!isProviderEnabled(LocationManager.GPS_PROVIDER) && !isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_SETTINGS);
        }
    }

    public void onStart() {
        if (isRequested) {
            startUpdates();
        }
    }

    public void onStop() {
        locationManager.removeUpdates(this);
    }

    private void startUpdates() {
        locationManager.removeUpdates(this);
        try {
            // A provider that is off keeps its registration and starts delivering once it is
            // switched on.
            if (hasFinePermission() && hasProvider(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL, UPDATE_DISTANCE, this, Looper.getMainLooper());
            }
            if ((hasFinePermission() || hasCoarsePermission()) && hasProvider(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, UPDATE_INTERVAL, UPDATE_DISTANCE, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // The permission was taken back while the screen was open.
            Log.e("Location_gps", "" + e.getMessage());
        }
    }

    private boolean hasProvider(String provider) {
        return locationManager.getAllProviders().contains(provider);
    }

    private boolean isProviderEnabled(String provider) {
        return hasProvider(provider) && locationManager.isProviderEnabled(provider);
    }

    private boolean hasFinePermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasCoarsePermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        locationData.GetLocation(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("Location_gps", provider + " enabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("Location_gps", provider + " disabled");
    }

    // Only called before Android 10.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("Location_gps", provider + " status " + status);
    }

    public interface LocationData {
        void GetLocation(double latitude, double longitude);
    }
}
