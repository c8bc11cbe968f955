/*
 * Counts accelerometer and gyroscope samples and reports them against an expected count as the
 * sensor interruption event. Callers bump the counters once per sample and call rollWindow with
 * the current time, which opens a window and then reports once 15 minutes have passed.
 * reportInterruption instead flushes a partial window early. Both share the static counters and
 * windowStartMillis, where 0 means no window is open. trackIfEnabled forwards an event only when
 * config enables sensor stats.
 */
package com.didi.vdr.reporting;

import com.didi.vdr.DriverStatus;
import com.didi.vdr.VdrConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.util.HashMap;

/**
 * Sensor sampling statistics reporting.
 *
 * <ul>
 *   <li>{@link #REGISTER_FAILED_EVENT} — sensor registration failure</li>
 *   <li>{@link #INTERRUPTION_EVENT} — sampling window stats</li>
 * </ul>
 */
public class SensorStatsReporter {

    // ========== Event IDs ==========
    public static final String REGISTER_FAILED_EVENT = "pub_sensor_register_failed_bt";
    public static final String INTERRUPTION_EVENT = "pub_sensor_interruption_bt";

    // ========== Sampling window (15 min) ==========
    public static final long WINDOW_MILLIS = 900000L;
    /**
     * Raw sample counts for the open window; they are zeroed after each report.
     */
    public static int accCount;
    public static int gyroCount;
    /**
     * Zero means no window is open: rollWindow then starts one, and reportInterruption does
     * nothing.
     */
    public static long windowStartMillis;
    /**
     * Fixed expectation used only by rollWindow: 100 Hz over 900 s gives 90000.
     */
    public static int accExpectedCount = 90000;
    public static int gyroExpectedCount = 90000;
    // 当前采样率（Hz）
    public static long sampleRateHz = 100L;

    // ========== Sample counters ==========

    public static void resetCounts() {
        // Clears only the counters; the window start is left to the callers.
        accCount = 0;
        gyroCount = 0;
    }

    public static void onAccSample() {
        accCount++;
    }

    public static void onGyroSample() {
        gyroCount++;
    }

    /**
     * 刷新窗口统计（用 sampleRateHz 推算期望值），
     * 并重置 windowStart 等待下次 roll 重建。
     */
    public static void reportInterruption() {
        // With no open window there is no elapsed time to measure against.
        if (windowStartMillis == 0L) return;
        long elapsedMs = System.currentTimeMillis() - windowStartMillis;
        // Scales the rate to the elapsed time: at 100 Hz, 60000 ms gives 100 * 60000 / 1000 = 6000
        // expected.
        long expected = sampleRateHz * elapsedMs / 1000L;
        // If less than one expected sample has elapsed (under 10 ms at 100 Hz), nothing is sent
        // and the window and counts stay as they are.
        if (expected > 0) {
            float accRatio = (float) accCount / expected;
            float gyroRatio = (float) gyroCount / expected;
            HashMap<String, Object> extraInfo = new HashMap<>();
            extraInfo.put("android_acc_real_expect", accCount + "," + expected);
            extraInfo.put("android_gyro_real_expect", gyroCount + "," + expected);
            extraInfo.put("android_acc_real_ratio_expect", String.valueOf(accRatio));
            extraInfo.put("android_gyro_real_ratio_expect", String.valueOf(gyroRatio));
            extraInfo.put("device_model", DeviceInfo.getModel());
            extraInfo.put("order_id", DriverStatus.orderId);
            extraInfo.put("driver_state", DriverStatus.driverState);
            extraInfo.put("is_back_ground", DeviceInfo.isBackground());
            OmegaSDK.trackEvent(INTERRUPTION_EVENT, extraInfo);
            // Closing the window makes the next rollWindow call start a fresh one at its own time.
            windowStartMillis = 0L;
            resetCounts();
        }
    }

    /**
     * Roll a sampling window. Reports interruption stats when 15 min elapsed.
     */
    public static void rollWindow(long nowMillis) {
        // The first call only records the start, so a full 900000 ms must pass before any report.
        if (windowStartMillis == 0L) {
            windowStartMillis = nowMillis;
            return;
        }
        if (nowMillis - windowStartMillis >= WINDOW_MILLIS) {
            // Uses the fixed expected counts rather than elapsed time, so a late roll at 1200000
            // ms still divides by 90000.
            float accRatio = (float) accCount / accExpectedCount;
            float gyroRatio = (float) gyroCount / gyroExpectedCount;
            HashMap<String, Object> extraInfo = new HashMap<>();
            extraInfo.put("android_acc_real_expect", accCount + "," + accExpectedCount);
            extraInfo.put("android_gyro_real_expect", gyroCount + "," + gyroExpectedCount);
            extraInfo.put("android_acc_real_ratio_expect", String.valueOf(accRatio));
            extraInfo.put("android_gyro_real_ratio_expect", String.valueOf(gyroRatio));
            extraInfo.put("device_model", DeviceInfo.getModel());
            extraInfo.put("order_id", DriverStatus.orderId);
            extraInfo.put("driver_state", DriverStatus.driverState);
            extraInfo.put("is_back_ground", DeviceInfo.isBackground());
            OmegaSDK.trackEvent(INTERRUPTION_EVENT, extraInfo);
            // The new window starts at the report time, not at start plus WINDOW_MILLIS, so
            // lateness is not carried over.
            windowStartMillis = nowMillis;
            resetCounts();
        }
    }

    // ========== Helpers ==========

    /**
     * Gated track: only reports if {@link VdrConfig#isSensorStatsEnabled()} allows.
     */
    public static void trackIfEnabled(String eventId, HashMap<String, Object> extraInfo) {
        // The two interruption reports above call the tracker directly rather than through this
        // gate.
        if (VdrConfig.isSensorStatsEnabled()) {
            OmegaSDK.trackEvent(eventId, extraInfo);
        }
    }
}
