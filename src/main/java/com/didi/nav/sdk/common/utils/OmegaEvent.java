package com.didi.nav.sdk.common.utils;

import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didichuxing.omega.sdk.Omega;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An Omega event built attribute by attribute, sent by {@link #send()}.
 */
public class OmegaEvent {
    private final String eventId;
    private final Map<String, Object> attrs = new LinkedHashMap<>();

    private OmegaEvent(String eventId) {
        this.eventId = eventId;
    }

    public static OmegaEvent create(String eventId) {
        return new OmegaEvent(eventId);
    }

    public OmegaEvent put(String key, Object value) {
        attrs.put(key, value);
        return this;
    }

    public void send() {
        Map<String, Object> all = new LinkedHashMap<>(OmegaExtParams.getParams());
        all.putAll(attrs);
        Omega.trackEvent(eventId, all);
    }
}
