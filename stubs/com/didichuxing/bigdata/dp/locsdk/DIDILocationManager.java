/* Stand-in for the location SDK's public manager (outside SDK): hands the engine's locations (LocationEngine,
 * which runs the first commit's fused provider) to the app's listeners as DIDILocation, starting the engine on the
 * first request; each listener gets at most one location per interval of its option. */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationError;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationEngine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DIDILocationManager {
    private static volatile DIDILocationManager instance;
    private final Context context;
    private final Map<DIDILocationListener, DLocationListener> listeners = new ConcurrentHashMap<>();

    private DIDILocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DIDILocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DIDILocationManager.class) {
                if (instance == null) {
                    instance = new DIDILocationManager(context);
                }
            }
        }
        return instance;
    }

    public DIDILocationUpdateOption getDefaultUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    public DIDILocation getLastKnownLocation() {
        LocationEngine engine = LocationEngine.getInstance(context);
        DLocation last = engine.getLastLocation();
        return last == null ? null : DIDILocation.from(last);
    }

    /** Registers the listener; 0 on success, -1 for a null listener. */
    public int requestLocationUpdates(final DIDILocationListener listener, final DIDILocationUpdateOption option) {
        if (listener == null) {
            return -1;
        }
        removeLocationUpdateListener(listener);
        final long intervalMs = (option == null ? getDefaultUpdateOption() : option).getInterval().getMillis();
        DLocationListener engineListener = new DLocationListener() {
            private long lastDeliveredMs = -1L;

            @Override
            public void onLocationChanged(DLocation location) {
                long now = SystemClock.elapsedRealtime();
                if (location == null || (lastDeliveredMs >= 0 && now - lastDeliveredMs < intervalMs)) {
                    return;
                }
                lastDeliveredMs = now;
                listener.onLocationChanged(DIDILocation.from(location));
            }

            @Override
            public void onLocationError(DLocationError error) {
                if (error != null) {
                    listener.onLocationError(error.getErrorCode(), new ErrInfo(error.getErrorCode(), error.getErrorMessage()));
                }
            }
        };
        listeners.put(listener, engineListener);
        LocationEngine engine = LocationEngine.getInstance(context);
        engine.addLocationListener(engineListener);
        engine.start();
        return 0;
    }

    public void removeLocationUpdateListener(DIDILocationListener listener) {
        if (listener == null) {
            return;
        }
        DLocationListener engineListener = listeners.remove(listener);
        if (engineListener != null) {
            LocationEngine.getInstance(context).removeLocationListener(engineListener);
        }
    }
}
