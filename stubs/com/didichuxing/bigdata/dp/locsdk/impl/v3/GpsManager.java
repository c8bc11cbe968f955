/* Stand-in for the location SDK's GPS manager (outside SDK): listens to the system LocationManager's GPS
 * provider while it has listeners and hands each fix on. */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

public final class GpsManager {
    private static final GpsManager INSTANCE = new GpsManager();
    private final CopyOnWriteArraySet<GPSListener> listeners = new CopyOnWriteArraySet<>();
    private Context context;
    private LocationManager locationManager;

    public interface GPSListener {
        void onGpsLocationChanged(Location location);
    }

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (GPSListener listener : listeners) {
                listener.onGpsLocationChanged(location);
            }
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

    public static GpsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (context != null && listeners.isEmpty()) {
            this.context = context.getApplicationContext();
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void addListener(GPSListener listener) {
        boolean first = listeners.isEmpty();
        listeners.add(listener);
        if (first && context != null) {
            try {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, systemListener,
                        Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                locationManager = null;
            }
        }
    }

    public synchronized void removeListener(GPSListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && locationManager != null) {
            locationManager.removeUpdates(systemListener);
            locationManager = null;
        }
    }
}
