/* Stand-in for the VDR SDK's plugin (outside SDK): hands the trace commands, GNSS status, tunnel/slope flags and
 * driver state on to the first commit's TraceManager, which records them to SQLite; while a trace runs it feeds
 * TraceManager the system GPS fixes (GpsManager) and the IMU readings (flp.v3.SensorVdrManager). */
package com.didi.vdr;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.os.Handler;

import android.location.Location;

import com.didi.flp.v3.SensorVdrManager;
import com.didi.vdr.trace.TraceManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.GpsManager;

public final class VDRPlugin {
    private static final VDRPlugin INSTANCE = new VDRPlugin();
    private Handler monitorHandler;

    private final GpsManager.GPSListener traceGpsListener = new GpsManager.GPSListener() {
        @Override
        public void onGpsLocationChanged(Location location) {
            TraceManager.getInstance().updateGpsLocation(location);
        }
    };

    private final SensorVdrManager.VdrListener traceSensorListener = new SensorVdrManager.VdrListener() {
        @Override
        public void onPressureChanged(float pressure, float y, float z, long sensorTime) {
            TraceManager.getInstance().recordSensor(pressure, y, z, android.hardware.Sensor.TYPE_PRESSURE, sensorTime);
        }

        @Override
        public void onAccelerometerChanged(float x, float y, float z, long sensorTime, long timestamp) {
            TraceManager.getInstance().recordSensor(x, y, z, android.hardware.Sensor.TYPE_ACCELEROMETER, sensorTime);
        }

        @Override
        public void onOrientationChanged(float x, float y, float z, long stepTime) {
        }

        @Override
        public void onMagneticChanged(float x, float y, float z, long stepTime) {
            TraceManager.getInstance().recordSensor(x, y, z, android.hardware.Sensor.TYPE_MAGNETIC_FIELD, stepTime);
        }

        @Override
        public void onGyroscopeChanged(float x, float y, float z, long sensorTime, long timestamp) {
            TraceManager.getInstance().recordSensor(x, y, z, android.hardware.Sensor.TYPE_GYROSCOPE, sensorTime);
        }
    };

    public static VDRPlugin getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        TraceManager.getInstance().init(context);
        GpsManager.getInstance().init(context);
    }

    public void setMonitorHandler(Handler handler) {
        monitorHandler = handler;
    }

    public void setTraceTime(long traceTimeMs) {
        TraceManager.getInstance().setMaxTraceTime(traceTimeMs);
    }

    public boolean startTrace() {
        boolean started = TraceManager.getInstance().startTrace();
        if (started) {
            GpsManager.getInstance().addListener(traceGpsListener);
            SensorVdrManager.getInstance().addListener(traceSensorListener);
        }
        return started;
    }

    public void stopTrace() {
        GpsManager.getInstance().removeListener(traceGpsListener);
        SensorVdrManager.getInstance().removeListener(traceSensorListener);
        TraceManager.getInstance().stopTrace();
    }

    public void stopSensorTrace() {
        stopTrace();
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
        com.didi.flp.v2.FlpStatus.driverState = driverState;
        com.didi.flp.v2.FlpStatus.orderId = DriverStatus.orderId;
        TraceManager.getInstance().setOrderId(orderId);
    }
}
