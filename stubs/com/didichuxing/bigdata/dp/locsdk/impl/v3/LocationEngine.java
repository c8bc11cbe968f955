/* Stand-in for the location SDK's engine (outside SDK): started by the app's location component, it keeps the
 * app context for the SDK (DAppContextCache), runs the first commit's fused provider (flp.v3.FusionLocationProvider,
 * whose plugin VDRLocationPlugin the app registers by SPI under alias_didi_vdr) on its work thread, feeds it the
 * system GPS fixes and hands each fused location to its listeners. After a crash LocRecoveryManager restarts it;
 * a DEGRADE restart runs the system GPS alone, without fusion. Each location also goes to the SDK's reverse-geocode
 * cache (GeoAddressManager), with this build's config: a new request after 500 m and 60 s, kept on the device, fused
 * fixes allowed, a change of city over 50 km tracked. */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import com.didi.flp.FLPLocationListener;
import com.didi.flp.v3.FusionLocationProvider;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.geo.GeoAddressManager;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;

import java.util.concurrent.CopyOnWriteArraySet;

public final class LocationEngine {
    private static volatile LocationEngine instance;
    private static volatile Context appContext;

    private final Context context;
    private final CopyOnWriteArraySet<DLocationListener> listeners = new CopyOnWriteArraySet<>();
    private FusionLocationProvider provider;
    private volatile boolean running;
    private volatile boolean degraded;
    private volatile int restartCount;
    private volatile DLocation lastLocation;
    private static final int[] GEO_CONFIG = {500, 60, 1, 1, 1, 50000};
    private GeoAddressManager geoAddressManager;

    private final FLPLocationListener fusedListener = new FLPLocationListener() {
        @Override
        public void onLocationChanged(DLocation location) {
            dispatch(location);
        }

        @Override
        public void onSystemLocationChanged(Location location) {
            dispatch(fromSystem(location, "system_gps"));
        }
    };

    private final GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onGpsLocationChanged(final Location location) {
            ThreadDispatcher.getInstance().getThread(ThreadDispatcher.DidiThread.WORK_THREAD).post(new Runnable() {
                @Override
                public void run() {
                    if (degraded || provider == null) {
                        dispatch(fromSystem(location, "gps"));
                    } else {
                        provider.updateGPS(location);
                    }
                }
            });
        }
    };

    private LocationEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The engine of the app, created on the first call with a context; null before that. */
    public static LocationEngine getInstance(Context context) {
        if (context != null && (instance == null || (!instance.running && instance.context != context.getApplicationContext()))) {
            synchronized (LocationEngine.class) {
                if (instance == null || (!instance.running && instance.context != context.getApplicationContext())) {
                    appContext = context.getApplicationContext();
                    instance = new LocationEngine(context);
                }
            }
        }
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        DAppContextCache.INSTANCE.setApplicationContext(context);
        if (geoAddressManager == null) {
            geoAddressManager = new GeoAddressManager(context, GEO_CONFIG);
        }
        if (!degraded) {
            provider = new FusionLocationProvider(context);
            provider.setFLPLocationListener(fusedListener);
            provider.start();
        }
        GpsManager.getInstance().init(context);
        GpsManager.getInstance().addListener(gpsListener);
        running = true;
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        GpsManager.getInstance().removeListener(gpsListener);
        if (provider != null) {
            provider.stop();
            provider = null;
        }
        running = false;
    }

    /** Stops now and starts again after delayMs on the dispatcher thread; DEGRADE drops the fusion. */
    public void restart(LocRecoveryManager.RecoveryStrategy strategy, String reason, int delayMs) {
        stop();
        if (strategy == LocRecoveryManager.RecoveryStrategy.DEGRADE) {
            degraded = true;
        }
        restartCount++;
        ThreadDispatcher.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, Math.max(0, delayMs));
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isDegraded() {
        return degraded;
    }

    public int getRestartCount() {
        return restartCount;
    }

    public GeoAddressManager getGeoAddressManager() {
        return geoAddressManager;
    }

    public DLocation getLastLocation() {
        return lastLocation;
    }

    public void addLocationListener(DLocationListener listener) {
        listeners.add(listener);
    }

    public void removeLocationListener(DLocationListener listener) {
        listeners.remove(listener);
    }

    private void dispatch(DLocation location) {
        if (location == null) {
            return;
        }
        lastLocation = location;
        for (DLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
        if (geoAddressManager != null) {
            geoAddressManager.updateAddress(DIDILocation.from(location));
        }
    }

    private static DLocation fromSystem(Location location, String source) {
        DLocation d = new DLocation();
        d.setLatitude(location.getLatitude());
        d.setLongitude(location.getLongitude());
        d.setAltitude(location.getAltitude());
        d.setAccuracy(location.getAccuracy());
        d.setBearing(location.getBearing());
        d.setSpeed(location.getSpeed());
        d.setTime(location.getTime());
        d.setSource(source);
        return d;
    }
}
