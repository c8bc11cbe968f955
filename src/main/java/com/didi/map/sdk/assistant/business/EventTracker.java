/*
 * Builds an event by collecting key-value parameters through chained put calls, then sends the
 * event name and the collected map to OmegaSDK.trackEvent when track is called.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点工具类
 */
public class EventTracker {

    private EventTracker() {
    }


    public static EventBuilder create(String eventName) {
        return new EventBuilder(eventName);
    }

    public static class EventBuilder {
        private final Map<String, Object> params = new HashMap<>();
        private final String eventName;

        private EventBuilder(String eventName) {
            this.eventName = eventName;
        }

        public EventBuilder put(String key, Object value) {
            // A repeated key replaces its earlier value, because the parameters are held in a
            // HashMap.
            params.put(key, value);
            return this;
        }

        public void track() {
            // Every call sends the same map, so calling track twice reports the event twice.
            OmegaSDK.trackEvent(eventName, params);
        }
    }
}
