/* Stand-in for the VDR SDK's data manager (outside SDK): keeps the raw GNSS measurement listeners and hands route
 * data on to the first commit's TraceManager. */
package com.didi.vdr;

import com.didi.vdr.trace.TraceManager;

import java.util.concurrent.CopyOnWriteArraySet;

public final class VDRDataManager {
    private static final VDRDataManager INSTANCE = new VDRDataManager();
    private final CopyOnWriteArraySet<GNSSMeasurementsListener> gnssListeners = new CopyOnWriteArraySet<>();

    public static VDRDataManager getInstance() {
        return INSTANCE;
    }

    public void addGnssMeasurementsListener(GNSSMeasurementsListener listener) {
        gnssListeners.add(listener);
    }

    public void removeGnssMeasurementsListener(GNSSMeasurementsListener listener) {
        gnssListeners.remove(listener);
    }

    public void setRouteData(byte[] rgData, long[] routeIds, long currentRouteId) {
        TraceManager.getInstance().updateNavData(rgData, routeIds, currentRouteId);
    }
}
