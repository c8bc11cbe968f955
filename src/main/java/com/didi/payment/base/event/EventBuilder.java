/*
 * Collects parameters for one named analytics event through chained calls and then hands the event
 * name and the parameter map to OmegaSDK.trackEvent. Each setter returns the same builder, so
 * calls can be chained and end in send.
 */
package com.didi.payment.base.event;

import android.text.TextUtils;

import com.didi.payment.base.log.PayLogger;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件对象
 */
public class EventBuilder {
    private String eventName;
    /**
     * Every put method writes into this one map, so a later value for the same key replaces an
     * earlier one.
     */
    private Map<String, Object> params = new HashMap<>();

    protected EventBuilder(String eventName) {
        this.eventName = eventName;
    }

    /**
     * 产品名
     *
     * @param pmn 产品名
     * @return 当前对象
     */
    public EventBuilder setPmn(String pmn) {
        return put("pmn", pmn);
    }

    /**
     * chanel id
     *
     * @param se chanel id
     * @return 当前对象
     */
    public EventBuilder setSe(String se) {
        return put("se", se);
    }

    public EventBuilder put(String key, Object value) {
        // A null key or a null value is dropped silently and the builder is still returned.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public EventBuilder putBoolean(String key, boolean value) {
        // Booleans are stored as integers, so true is sent as 1 and false as 0.
        params.put(key, value ? 1 : 0);
        return this;
    }

    public EventBuilder putAll(Map<String, Object> other) {
        if (other != null) {
            // Unlike put, this copies entries without checking for null keys or values.
            params.putAll(other);
        }
        return this;
    }

    public void send() {
        // An event with a null or empty name is never sent.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // If the SDK is not initialised, this only logs a message, and the event is still passed
        // to trackEvent.
        if (!OmegaConfig.IS_INIT) {
            PayLogger.info("PayBase", "PayTracker", "Omega not init.");
        }
        OmegaSDK.trackEvent(eventName, params);
    }
}
