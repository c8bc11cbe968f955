package com.didi.safety.onesdk.business.detect;

import com.didi.safety.onesdk.callback.EventTracker;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The events of a detect page (face qualified, prompts, intercepts, time-out, retries, audio and video recording,
 * battery, low volume) and of its camera, sent to Omega with the SDK's common parameters while tracking is on.
 */
public class DetectTracker implements EventTracker {
    private final boolean enabled;

    public DetectTracker(boolean enabled) {
        this.enabled = enabled;
    }

    private void track(String event, Map<String, Object> params) {
        if (enabled) {
            OmegaSDK.trackEvent("pub_sstg_onesdk_" + event, OneSdkManager.buildCommonParams(params));
        }
    }

    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public void onFaceQualified() {
        track("face_qualified", null);
    }

    public void onPreVoiceStart() {
        track("pre_voice_start", null);
    }

    public void onPreVoiceEnd() {
        track("pre_voice_end", null);
    }

    public void onFaceIntercept(int count, int reason) {
        track("face_intercept", params("count", count, "reason", reason));
    }

    public void onTimeout() {
        track("timeout", null);
    }

    public void onRetry() {
        track("retry", null);
    }

    public void onAudioRecordStart(int duration) {
        track("audio_record_start", params("duration", duration));
    }

    /** result 1 recorded, 2 failed. */
    public void onAudioRecordResult(int result, int audioTime, List<Double> decibels, int duration, long startTime,
                                    long endTime) {
        track("audio_record_result", params("result", result, "audio_time", audioTime,
                "decibels", String.valueOf(decibels), "duration", duration, "start_time", startTime,
                "end_time", endTime));
    }

    public void onVideoRecordResult(int duration, long startTime, long endTime) {
        track("video_record_result", params("duration", duration, "start_time", startTime, "end_time", endTime));
    }

    public void onBatteryInfo(String electricity, String capacity) {
        track("battery", params("electricity", electricity, "capacity", capacity));
    }

    public void onVolumeTooLow(int count, List<Double> decibels) {
        track("volume_low", params("count", count, "decibels", String.valueOf(decibels)));
    }

    @Override
    public void trackEvent(String eventKey, String info) {
        track(eventKey, params("info", info));
    }

    @Override
    public void trackLoad(String eventKey, String info) {
        track(eventKey, params("info", info));
    }

    @Override
    public void trackInit(String eventKey, String info) {
        track(eventKey, params("info", info));
    }

    @Override
    public void trackStep(String eventKey, String info) {
        track(eventKey, params("info", info));
    }

    @Override
    public void trackResult(String eventKey, String info) {
        track(eventKey, params("info", info));
    }

    @Override
    public void trackFinish(String eventKey, String info) {
        track(eventKey, params("info", info));
    }

    @Override
    public void trackError(String eventKey, String info) {
        track(eventKey, params("error", info));
    }

    @Override
    public void trackEventDetail(String eventKey, String key, String msg) {
        track(eventKey, params(key, msg));
    }

    @Override
    public void trackEventMap(Map<String, Object> map) {
        track("camera", map);
    }
}
