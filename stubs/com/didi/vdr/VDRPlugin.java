/* Stand-in for the VDR SDK's plugin (outside SDK): hands the trace commands, GNSS status, tunnel/slope flags and
 * driver state on to the first commit's TraceManager, which records them to SQLite. */
package com.didi.vdr;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.os.Handler;

import com.didi.vdr.trace.TraceManager;

public final class VDRPlugin {
    private static final VDRPlugin INSTANCE = new VDRPlugin();
    private Handler monitorHandler;

    public static VDRPlugin getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        TraceManager.getInstance().init(context);
    }

    public void setMonitorHandler(Handler handler) {
        monitorHandler = handler;
    }

    public void setTraceTime(long traceTimeMs) {
        TraceManager.getInstance().setMaxTraceTime(traceTimeMs);
    }

    public boolean startTrace() {
        return TraceManager.getInstance().startTrace();
    }

    public void stopTrace() {
        TraceManager.getInstance().stopTrace();
    }

    public void stopSensorTrace() {
        TraceManager.getInstance().stopTrace();
    }

    public void setTunnelFlag(int tunnelFlag) {
        TraceManager.getInstance().recordTunnelState(tunnelFlag);
    }

    public void setSlopeStatus(int slopeStatus) {
        TraceManager.getInstance().recordSlope(slopeStatus);
    }

    public void updateGpsStatus(GpsStatus status) {
        if (status != null) {
            TraceManager.getInstance().updateGpsStatus(status);
        }
    }

    public void updateGnssStatus(GnssStatus status) {
        if (status != null) {
            TraceManager.getInstance().updateGnssStatus(status);
        }
    }

    public void setUid(String uid) {
        TraceManager.getInstance().setId(uid);
    }

    public void onDriverStateChanged(int driverState, String orderId) {
        DriverStatus.driverState = driverState;
        DriverStatus.orderId = orderId == null ? "" : orderId;
        OrderInfo.driverState = driverState;
        OrderInfo.orderId = DriverStatus.orderId;
        TraceManager.getInstance().setOrderId(orderId);
    }
}
