/*
 * Implements EventTracker by creating a new builder for each call; track copies the given map into
 * a fresh EventBuilder and sends it at once.
 */
package com.didi.payment.base.event;

import android.text.TextUtils;

import java.util.Map;

/**
 * 统一打点类
 */
class EventTrackerImpl implements EventTracker {
    private static final String TAG = "PayOmegaTracker";

    @Override
    public void track(String eventName, Map<String, Object> params) {

        // A null or empty name, or a null map, drops the event without any log.
        if (!TextUtils.isEmpty(eventName) && params != null) {
            createEvent(eventName).putAll(params).send();
        }
    }

    @Override
    public ScopedEventBuilder createScope(String scene, String subScene, String newScopeRequired) {
        return new ScopedEventBuilder(scene, subScene, newScopeRequired);
    }

    @Override
    public EventBuilder createEvent(String eventName) {
        return new EventBuilder(eventName);
    }

}
