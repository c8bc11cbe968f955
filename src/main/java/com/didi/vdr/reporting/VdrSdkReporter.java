/*
 * Sends location SDK events through a percentage sample whose rate is read per event id from
 * config, so each event type can be thinned or switched off on its own. The bearing,
 * invalid-location and model-file reports pass their parameter maps straight on. The init-result
 * report builds an Event with the result, an optional message and error text. When a context is
 * given, it also adds the device's sensor ids split into standard and private ids.
 */
package com.didi.vdr.reporting;

import android.content.Context;
import android.text.TextUtils;

import com.didi.vdr.reporting.SensorInfo;
import com.didi.vdr.VdrConfig;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class VdrSdkReporter {
    public static void reportChangeGpsBearing(Map<String, String> params) {
        trackSampled("vdr_change_gps_bearing", params);
    }

    public static void reportFilterInvalidLoc(HashMap<String, String> params) {
        trackSampled("vdrsdk_filter_invalid_loc", params);
    }

    public static void reportInitResult(Context context, int result, String msg, Throwable e) {
        Event event = new Event("vdrsdk_init_result");
        event.putAttr("result", result);
        if (!TextUtils.isEmpty(msg)) {
            event.putAttr("msg", msg);
        }
        if (e != null) {
            event.putAttr("e", e.getMessage());
        }

        if (context != null) {
            // The integer keys are the ids tested against 65536 below, and the values are names
            // used only in the private list.
            Map<Integer, String> sensorList = SensorInfo.getSensorList(context);

            String publicIds = buildCommonSensorIds(sensorList);
            event.putAttr("sensor_common", publicIds);

            String privateIds = buildPrivateSensorIds(sensorList);
            event.putAttr("sensor_private", privateIds);
        }
        trackSampledEvent(event);
    }

    // ---- Sampling: decides whether an event is reported ----
    private static final Random sampleRandom = new Random();

    private static boolean shouldSamplePercent(int percent) {
        // Values outside 0..100 are clamped by these checks, so the random draw only handles
        // 1..99.
        if (percent >= 100) return true;
        if (percent <= 0) return false;
        // [0, 100)
        return sampleRandom.nextInt(100) < percent;
    }

    /**
     * Sample by per mille (1/1000). 0 disables, >= 1000 reports all.
     */
    public static boolean shouldSamplePerMille(int perMille) {
        if (perMille >= 1000) return true;
        if (perMille <= 0) return false;
        // [0, 1000)
        return sampleRandom.nextInt(1000) < perMille;
    }

    private static void trackSampled(String eventId, Map params) {
        // The config rate is truncated to int, so a rate of 0.5 becomes 0 and the event is never
        // sent.
        int percent = (int) VdrConfig.getSampleRate(eventId);
        if (!shouldSamplePercent(percent)) return;
        // A null map is tracked as an event with no parameters instead of being passed on.
        if (params == null) {
            OmegaSDK.trackEvent(eventId);
        } else {
            OmegaSDK.trackEvent(eventId, params);
        }
    }

    private static void trackSampledEvent(Event event) {
        if (event == null) return;
        int percent = (int) VdrConfig.getSampleRate(event.getEventId());
        if (!shouldSamplePercent(percent)) return;
        OmegaSDK.trackEvent(event);
    }

    private static String buildCommonSensorIds(Map<Integer, String> sensorList) {
        StringBuilder sb = new StringBuilder();
        if (sensorList != null && sensorList.size() > 0) {
            for (Map.Entry<Integer, String> entry : sensorList.entrySet()) {
                int sensorId = entry.getKey();
                // Ids below 65536 count as common. For {1:"a", 4:"b", 65537:"c"} this gives
                // "1;4;", in the map's iteration order.
                if (sensorId < 65536) {
                    sb.append(sensorId).append(";");
                }
            }
        }
        return sb.toString();
    }

    private static String buildPrivateSensorIds(Map<Integer, String> sensorList) {
        StringBuilder sb = new StringBuilder();
        // A null or empty map yields an empty string, as in the common list.
        if (sensorList != null && sensorList.size() > 0) {
            for (Map.Entry<Integer, String> entry : sensorList.entrySet()) {
                int sensorId = entry.getKey();
                String sensorName = entry.getValue();
                if (sensorId >= 65536) {
                    // Private entries keep the name as well: 65537 named "c" becomes "65537,c;".
                    sb.append(sensorId).append(",").append(sensorName).append(";");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reports an error while getting the tcn model file.
     */
    public static void reportTcnModelFileErr(Map<String, Integer> params) {
        trackSampled("get_tcn_model_file_err", params);
    }
}
