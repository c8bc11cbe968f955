/*
 * Turns Android accelerometer, gyroscope, magnetic, rotation-vector and pressure readings into
 * throttled callbacks for a set of registered listeners, through one process-wide instance. The
 * first addListener starts the sensors and removing the last listener stops them. init must run
 * first to supply the context and configured rates, and setHandler must run before the first
 * listener to choose the callback thread. Each event gets a wall-clock time, is filtered by type,
 * is rate-limited against a per-type last-dispatch time, and is fanned out through dispatchEvent.
 */
package com.didi.flp.v3;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.didi.vdr.VdrConfig;
import com.didi.vdr.VdrFilter;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;
import com.peltelin.driver.util.SystemServiceUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class SensorVdrManager {

    /**
     * Sampling period passed to registerListener for accelerometer and gyroscope; init replaces it
     * with the configured value.
     */
    private int sensorDelay = 10000;// sensor update rates, in microseconds
    /**
     * Sampling period used for the magnetic and rotation-vector registrations.
     */
    private int orientationDelay = 40000;

    private static final int ACCELEROMETER_EVENT = 0;
    private static final int GYROSCOPE_EVENT = 1;
    private static final int PRESSURE_EVENT = 2;
    private static final int MAGNETIC_EVENT = 3;
    private static final int ORIENTATION_EVENT = 5;

    /**
     * Fixed gap of 35,000 µs that magnetic and rotation events must exceed; unlike minFrequencyUs
     * it cannot be switched off.
     */
    private final long resetIntervalUs = 35 * 1000L;

    /**
     * Copy-on-write, so dispatchEvent can iterate on the sensor thread while addListener and
     * removeListener change the set; adding the same listener twice has no effect.
     */
    private CopyOnWriteArraySet<VdrListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Read at registration time only, so changing it later does not move callbacks of sensors
     * already registered; null makes the framework deliver on the main thread.
     */
    private volatile Handler handler = null;

    private SensorManager sensorManager;
    private Context context;

    //事件发送频率设置，单位微秒
    private long minFrequencyUs = 1000L * 15 / 2;

    //上次发生事件时间（微秒）
    private long accelLastTime = 0;
    /**
     * Each last-time field holds the microsecond timestamp of the last dispatched event of its
     * type; 0 means the next event only seeds it and is not dispatched.
     */
    private long gyroLastTime = 0;
    private long pressureLastTime = 0;
    private long magneticLastTime = 0;
    private long orientationLastTime = 0;

    /**
     * Scratch buffers reused for every rotation-vector event, so the orientation maths allocates
     * nothing per event.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] orientationAngles = new float[3];

    private SensorVdrManager() {
    }

    /**
     * The holder class is initialised on the first call, and the JVM makes that initialisation
     * thread-safe.
     */
    public static SensorVdrManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Must be called before addListener, since startSensors does nothing while context is null. A
     * non-positive configured minimum keeps the default of 1000 * 15 / 2 = 7,500 µs.
     */
    public void init(Context context) {
        this.context = context;

        sensorDelay = VdrConfig.getSensorDelay();
        LogHelper.INSTANCE.logBamai("mSensorDelay:" + sensorDelay);

        long configuredMinFrequencyUs = VdrConfig.getMinFrequencyUs();
        if (configuredMinFrequencyUs > 0) {
            minFrequencyUs = configuredMinFrequencyUs;
            LogHelper.INSTANCE.logBamai("mSensorFrequencyMinUs:" + minFrequencyUs);
        }

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void startSensors() {
        if (this.context == null) {
            return;
        }

        try {
            // Any failure to obtain the service leaves the sensors off silently, and addListener
            // still adds the listener.
            sensorManager = (SensorManager) SystemServiceUtil.getSystemService(this.context, Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                return;
            }

        } catch (Throwable e) {
            return;
        }

        // The result is only logged; callers are not told whether sensors started.
        boolean enable = enableSensors();
        Log.i("Sensor manager", "start at :" + System.currentTimeMillis() + " is enable : " + enable);
    }

    private void stopSensors() {
        if (this.context == null) {
            return;
        }

        if (sensorManager != null) {
            unregisterSensorListener();
            sensorManager = null;
        }
        // Resetting the last times makes the next start seed afresh instead of comparing against
        // timestamps from an earlier session.
        listeners.clear();

        accelLastTime = 0;
        gyroLastTime = 0;
        pressureLastTime = 0;
        magneticLastTime = 0;
        orientationLastTime = 0;

        Log.i("Sensor manager", "stop at :" + System.currentTimeMillis());
    }

    private boolean hasSensor(int sensorType) {
        List<Sensor> sensorList = sensorManager.getSensorList(sensorType);
        return sensorList != null && !sensorList.isEmpty();
    }

    /**
     * Accelerometer is required, calibrated first with uncalibrated as fallback; then either a
     * gyroscope or the magnetic sensor must register, otherwise the method reports failure.
     */
    private boolean enableSensors() {
        try {
            boolean gyroType1Enabled = false;
            if (hasSensor(Sensor.TYPE_ACCELEROMETER)) {
                gyroType1Enabled = sensorManager.registerListener(sensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), sensorDelay, handler);
            }
            if (!gyroType1Enabled && hasSensor(Sensor.TYPE_ACCELEROMETER_UNCALIBRATED)) {
                gyroType1Enabled = sensorManager.registerListener(sensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER_UNCALIBRATED), sensorDelay, handler);
            }

            if (!gyroType1Enabled) {
                return false; // 如果加速度计不存在，直接放弃陀螺仪信息。
            }

            //地磁场
            boolean magneticEnabled = false;
            if (hasSensor(Sensor.TYPE_MAGNETIC_FIELD)) {
                magneticEnabled = sensorManager.registerListener(sensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), orientationDelay, handler);
            }

            // Its registration result is not checked, so a missing rotation sensor does not change
            // the return value.
            if (hasSensor(Sensor.TYPE_ROTATION_VECTOR)) {
                sensorManager.registerListener(sensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), orientationDelay, handler);
            }

            boolean gyroType2Enabled = false;
            // Calibrated gyroscope is preferred; the uncalibrated type is tried only on API 18 and
            // later.
            if (!VdrConfig.isGyroDisabled()) {
                if (hasSensor(Sensor.TYPE_GYROSCOPE)) {
                    gyroType2Enabled = sensorManager.registerListener(sensorListener,
                            sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), sensorDelay, handler);
                } else if (hasSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                    gyroType2Enabled = sensorManager.registerListener(sensorListener,
                            sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED), sensorDelay, handler);
                }
            }

            if (!gyroType2Enabled && !magneticEnabled) {
                return false; // 如果陀螺仪和地磁场都不存在，则放弃VDR业务。
            }


            //气压
            if (hasSensor(Sensor.TYPE_PRESSURE)) {
                // Pressure is sampled once per second (1,000,000 µs) and is optional; its result
                // is ignored.
                sensorManager.registerListener(sensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), 1000 * 1000, handler);
            }
            return true;
        } catch (Throwable e) {
            // Any exception from the framework during registration makes the whole setup report
            // false.
            Log.i("Sensor manager", "enableVDRSensor Exception " + e.toString());
            return false;
        }

    }

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null || event.values == null) {
                return;
            }

            // Converts the event's elapsed-realtime nanosecond stamp to epoch milliseconds. For an
            // event 5,000,000 ns older than now, the delta is -5 ms, so sensorTime is the current
            // time minus 5.
            long sensorTime = System.currentTimeMillis();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                long epochTimeDeltaNanos = event.timestamp - SystemClock.elapsedRealtimeNanos();
                sensorTime += epochTimeDeltaNanos / 1000000L;
            }

            // The filters work on a private copy rather than the framework's array.
            float[] values = event.values.clone();
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER_UNCALIBRATED || (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)) {
                // When the filter accepts, the dispatched values are read from
                // VdrFilter.accelOutput, not from the raw values.
                boolean isAccelValidFilter = VdrFilter.isAccelValid(values, sensorTime);
                if (!isAccelValidFilter) {
                    return;
                }

                // 降低数据采样频率
                if (accelLastTime != 0) {
                    // With the default 7,500 µs minimum, events 10,000 µs apart all pass, while
                    // events 5,000 µs apart pass every other one, since two steps give 10,000 >
                    // 7,500. Only dispatched events advance accelLastTime.
                    long deltaUs = event.timestamp / 1000 - accelLastTime;
                    if (minFrequencyUs <= 0 || deltaUs > minFrequencyUs) {
                        dispatchEvent(VdrFilter.accelOutput[0], VdrFilter.accelOutput[1],
                                VdrFilter.accelOutput[2], ACCELEROMETER_EVENT, sensorTime,
                                event.timestamp);

                        accelLastTime = event.timestamp / 1000;
                    }
                } else {
                    // The first event after a start only records its time, so nothing is sent
                    // until a second event arrives.
                    accelLastTime = event.timestamp / 1000;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED || event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {

                boolean isGyroValidFilter = VdrFilter.isGyroValid(values, sensorTime);
                if (!isGyroValidFilter) {
                    return;
                }
                // 降低数据采样频率
                if (gyroLastTime != 0) {
                    long deltaUs = event.timestamp / 1000 - gyroLastTime;
                    if (minFrequencyUs <= 0 || deltaUs > minFrequencyUs) {
                        // Like the accelerometer path, this sends the filter's gyroOutput values,
                        // and throttles with the same minFrequencyUs rule.
                        dispatchEvent(VdrFilter.gyroOutput[0], VdrFilter.gyroOutput[1],
                                VdrFilter.gyroOutput[2], GYROSCOPE_EVENT, sensorTime, event.timestamp);

                        gyroLastTime = event.timestamp / 1000;
                    }
                } else {
                    gyroLastTime = event.timestamp / 1000;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                // Pressure is not filtered, and the reading goes out as x with y and z fixed at 0.
                if (pressureLastTime != 0) {
                    long deltaUs = event.timestamp / 1000 - pressureLastTime;
                    if (minFrequencyUs <= 0 || deltaUs > minFrequencyUs) {
                        dispatchEvent(values[0], 0, 0, PRESSURE_EVENT, sensorTime, event.timestamp);
                        pressureLastTime = event.timestamp / 1000;
                    }
                } else {
                    pressureLastTime = event.timestamp / 1000;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                if (magneticLastTime != 0) {
                    long deltaUs = event.timestamp / 1000 - magneticLastTime;
                    // Magnetic events 40,000 µs apart each pass the 35,000 µs gap, while events
                    // 20,000 µs apart pass every second one.
                    if (deltaUs > resetIntervalUs) { //降频
                        dispatchEvent(values[0], values[1], values[2], MAGNETIC_EVENT, sensorTime, event.timestamp);
                        magneticLastTime = event.timestamp / 1000;
                    }
                } else {
                    magneticLastTime = event.timestamp / 1000;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                if (orientationLastTime != 0) {
                    long deltaUs = event.timestamp / 1000 - orientationLastTime;
                    if (deltaUs > resetIntervalUs) {
                        // Reads event.values directly, since rotation events are not filtered.
                        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

                        float[] orientation = SensorManager.getOrientation(rotationMatrix, orientationAngles);
                        // Shifts the azimuth into 0 to 360, so -90° becomes (-90 + 360) % 360 =
                        // 270°; pitch and roll stay signed.
                        float azimuth = (float) (Math.toDegrees(orientation[0]) + 360f) % 360f;
                        float pitch = (float) (Math.toDegrees(orientation[1]));
                        float roll = (float) (Math.toDegrees(orientation[2]));
                        dispatchEvent(azimuth, pitch, roll, ORIENTATION_EVENT, sensorTime, event.timestamp);
                        orientationLastTime = event.timestamp / 1000;
                    }
                } else {
                    orientationLastTime = event.timestamp / 1000;
                }
            }
        }

        // Accuracy changes are ignored.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private void unregisterSensorListener() {
        sensorManager.unregisterListener(sensorListener);
    }

    /**
     * Accelerometer and gyroscope listeners also receive the event timestamp converted from
     * nanoseconds to milliseconds. The other types receive only sensorTime.
     */
    private void dispatchEvent(float x, float y, float z, int event, long sensorTime, long timestamp) {
        for (VdrListener listener : listeners) {
            switch (event) {
                case ACCELEROMETER_EVENT:
                    listener.onAccelerometerChanged(x, y, z, sensorTime, timestamp / 1000000);
                    break;

                case GYROSCOPE_EVENT:
                    listener.onGyroscopeChanged(x, y, z, sensorTime, timestamp / 1000000);
                    break;

                case PRESSURE_EVENT:
                    listener.onPressureChanged(x, y, z, sensorTime);
                    break;
                case MAGNETIC_EVENT:
                    listener.onMagneticChanged(x, y, z, sensorTime);
                    break;
                case ORIENTATION_EVENT:
                    listener.onOrientationChanged(x, y, z, sensorTime);
                    break;

                default:
                    break;
            }
        }
    }

    private static class SingletonHolder {
        static final SensorVdrManager INSTANCE = new SensorVdrManager();
    }

    /**
     * VDR传感器监听接口
     */
    public interface VdrListener {
        void onPressureChanged(float pressure, float y, float z, long sensorTime);

        void onAccelerometerChanged(float x, float y, float z, long sensorTime, long timestamp);

        void onOrientationChanged(float x, float y, float z, long stepTime);

        void onMagneticChanged(float x, float y, float z, long stepTime);

        void onGyroscopeChanged(float x, float y, float z, long sensorTime, long timestamp);

    }

    /**
     * Synchronised with removeListener, so start and stop cannot interleave. The first listener
     * starts the sensors before it is added, and later listeners just join the set.
     */
    public synchronized void addListener(VdrListener listener) {
        if (listeners.isEmpty()) {
            startSensors();
            listeners.add(listener);
        } else {
            try {
                listeners.add(listener);
                Log.i("new_vdr", "listener size " + listeners.size());
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Removing the last listener stops the sensors and resets throttle state, so a later
     * addListener starts everything again.
     */
    public synchronized void removeListener(VdrListener listener) {
        listeners.remove(listener);

        if (listeners.isEmpty()) {
            stopSensors();
        }
    }
}
