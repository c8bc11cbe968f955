package com.didi.sdk.business.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationEngine;

/**
 * The location component: once set up with {@link #init(LocationConfig)}, it listens to the device's GPS and
 * network location updates (as soon as the location permission is granted) and keeps the last position in
 * {@link LocationInfo}.
 */
public final class LocationService {
    private static final LocationService INSTANCE = new LocationService();
    private static final long MIN_TIME_MS = 3000L;

    private LocationConfig config;
    private boolean started;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LocationInfo.getInstance().setCoordinate(location.getLatitude(), location.getLongitude());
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
    };

    private LocationService() {
    }

    public static LocationService getInstance() {
        return INSTANCE;
    }

    public synchronized void init(LocationConfig config) {
        this.config = config;
        start();
        if (config.isEnabled()) {
            LocationEngine.getInstance(config.getApplication()).start();
        }
    }

    public LocationConfig getConfig() {
        return config;
    }

    public double getLatitude() {
        start();
        return LocationInfo.getInstance().getLat();
    }

    public double getLongitude() {
        start();
        return LocationInfo.getInstance().getLng();
    }

    /** Starts listening when set up, enabled and allowed; does nothing once started. */
    private synchronized void start() {
        if (started || config == null || !config.isEnabled()) {
            return;
        }
        Context context = config.getApplication();
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (manager.getAllProviders().contains(provider)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    listener.onLocationChanged(last);
                }
                manager.requestLocationUpdates(provider, MIN_TIME_MS, 0f, listener, Looper.getMainLooper());
            }
        }
        started = true;
    }
}
