/*
 * Counts locations delivered by the VDR algorithm, records unusually long gaps between consecutive
 * fix timestamps, and sends one Omega event with these statistics about every 15 minutes of
 * location time. Both the gap check and the upload window use loc.ts, not the wall clock. The very
 * first location after a reset only arms the upload clock and uploads nothing. All state is static
 * and unsynchronized, so calls from more than one thread share it directly.
 */
package com.didi.flp.v2.monitor;

import com.didi.flp.utils.FlpLogger;
import com.didi.flp.v2.FlpStatus;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.VdrSwitch;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.SafeCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: vdr输出的定位，记录延迟信息，时间间隔15分钟上报
 */
public class AlgoLocationReporter {
    public static long lastOmegaUploadTime = 0;
    public static long lastLocationTime = 0;
    public static int locTotalCount = 0;
    public static final long MIN_DELAY_THRESHOLD_MS = 1500;
    public static final long UPLOAD_INTERVAL_MS = 15 * 60 * 1000;
    public static final String eventName = "pub_loc_receive_from_algo_bt";

    public static HashMap<Long, Long> delayInfoMap = new HashMap<>();

    /**
     * Clears both clocks but leaves the counters untouched, so the next location rearms the window
     * without uploading.
     */
    public static void resetUploadTime() {
        lastOmegaUploadTime = 0;
        lastLocationTime = 0;
    }

    public static void resetCounters() {
        locTotalCount = 0;
        delayInfoMap.clear();
    }

    public static void recordLocation(DidiVDRLocation loc) {
        locTotalCount++;
        long timeGap = loc.ts - lastLocationTime;
        // The lastLocationTime > 0 check skips the first fix after a reset. For example, a
        // previous ts of 10000 and a new ts of 12000 give a gap of 2000, which is stored as 10000
        // -> 2000; a gap of 1499 is ignored.
        if (lastLocationTime > 0 && timeGap >= MIN_DELAY_THRESHOLD_MS) {
            delayInfoMap.put(lastLocationTime, timeGap);
        }
        lastLocationTime = loc.ts;

        if (lastOmegaUploadTime == 0) {
            FlpLogger.log("LocRecAlgoOmegaUtils lastOmegaUploadTime is zero,not upload" + loc.ts);
            lastOmegaUploadTime = loc.ts;
            return;
        }
        // The window closes once loc.ts - lastOmegaUploadTime >= 900000. The counters are cleared
        // even when the switch disables upload, so each window always starts empty.
        if (loc.ts - lastOmegaUploadTime >= UPLOAD_INTERVAL_MS) {
            if (VdrSwitch.isAlgoLocOmegaEnabled()) {
                Map<String, Object> params = new HashMap<>();
                params.put("loc_total_count", locTotalCount);
                if (!delayInfoMap.isEmpty()) {
                    params.put("delay_info_array", delayInfoMap.toString());
                }
                params.put("device_model",SafeCollector.getModel());
                params.put("order_id", FlpStatus.orderId);
                params.put("driver_state", FlpStatus.driverState);
                params.put("is_back_ground", SafeCollector.isBackground());
                OmegaSDK.trackEvent(eventName, params);
            }
            lastOmegaUploadTime = loc.ts;
            resetCounters();
        }
    }
}
