package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.report.OnesdkLogBean;

import java.util.List;

import org.json.JSONObject;

/**
 * The tracking events of one collection (its one id, token, business code and cards), sent through the SDK's log.
 */
public class BuryPoint {
    private final String oneId;
    private final String token;
    private final int bizCode;
    private final List<String> cardArray;

    public BuryPoint(Builder builder) {
        this.oneId = builder.oneId;
        this.token = builder.token;
        this.bizCode = builder.bizCode;
        this.cardArray = builder.cardArray;
    }

    public void trackErrorCode(int code) {
        track("onesdk_error_code", String.valueOf(code));
    }

    public void trackError(String message) {
        track("onesdk_error", message);
    }

    public void trackDetectTimes(long startTime, long prepareTime) {
        track("onesdk_detect_times", "start=" + startTime + ",prepare=" + prepareTime);
    }

    public void trackEvent(String event, String detail) {
        track(event, detail);
    }

    public void onMessage(String message) {
        track("onesdk_message", message);
    }

    /** The answer of a voiceprint step (signing, comparing): its code and message. */
    public void reportResult(int code, String message) {
        track("onesdk_audio_result", code + ":" + message);
    }

    public void reportFailure(int code, String message, JSONObject detail) {
        track("onesdk_audio_failure", code + ":" + message + (detail != null ? ":" + detail : ""));
    }

    public void setErrorCode(int code) {
        trackErrorCode(code);
    }

    public void setResultCode(int code) {
        track("onesdk_result_code", String.valueOf(code));
    }

    public void reportRetry() {
        track("onesdk_audio_retry", null);
    }

    public void reportCancel() {
        track("onesdk_audio_cancel", null);
    }

    public void reportUploadStart(String oneId, long time) {
        track("onesdk_audio_upload_start", oneId + ":" + time);
    }

    public void reportFileSizes(long audioSize, long videoSize) {
        track("onesdk_audio_file_sizes", "audio=" + audioSize + ",video=" + videoSize);
    }

    private void track(String eventId, String detail) {
        OnesdkLogBean bean = new OnesdkLogBean();
        bean.eventid = eventId;
        bean.oneid = oneId;
        bean.token = token;
        bean.bizCode = bizCode;
        bean.cardArray = cardArray;
        bean.detail = detail;
        OneSdkManager.trackLog(bean);
    }

    public static class Builder {
        public String oneId;
        public String token;
        public int bizCode;
        public List<String> cardArray;
    }
}
