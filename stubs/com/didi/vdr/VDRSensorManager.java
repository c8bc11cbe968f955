/* Stand-in for the VDR SDK's older sensor manager (outside SDK): listeners only; the readings come from the
 * first commit's flp.v3.SensorVdrManager. */
package com.didi.vdr;

import java.util.concurrent.CopyOnWriteArraySet;

public final class VDRSensorManager {
    private static final VDRSensorManager INSTANCE = new VDRSensorManager();
    private final CopyOnWriteArraySet<VDRSensorListener> listeners = new CopyOnWriteArraySet<>();

    public static VDRSensorManager getInstance() {
        return INSTANCE;
    }

    public interface VDRSensorListener {
        void onSensorChanged(int sensorType, float[] values, long timestamp);
    }

    public void addListener(VDRSensorListener listener) {
        listeners.add(listener);
    }

    public void removeListener(VDRSensorListener listener) {
        listeners.remove(listener);
    }
}
