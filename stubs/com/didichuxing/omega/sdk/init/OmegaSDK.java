/*
 * Stand-in for the Omega analytics SDK (outside code): events are logged (android.util.Log) and kept in a
 * bounded in-memory list that can be read back with getEvents(); nothing is uploaded.
 */
package com.didichuxing.omega.sdk.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OmegaSDK {
    private static final String TAG = "OmegaSDK";
    private static final int MAX_EVENTS = 500;
    private static final LinkedList<Event> EVENTS = new LinkedList<>();
    private static String omegaId;

    public static synchronized void init(Context context) {
        SwarmUtil.setApplication(context);
        OmegaConfig.IS_INIT = true;
    }

    public static void trackEvent(String eventId) {
        trackEvent(new Event(eventId));
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = new Event(eventId);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Event event = new Event(eventId);
        if (label != null && !label.isEmpty()) {
            event.putAttr("label", label);
        }
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static void trackEvent(Event event) {
        Log.i(TAG, "event " + event);
        synchronized (EVENTS) {
            EVENTS.add(event);
            if (EVENTS.size() > MAX_EVENTS) {
                EVENTS.removeFirst();
            }
        }
    }

    public static void trackError(String name, Throwable throwable) {
        Event event = new Event("omg_error");
        event.putAttr("name", name);
        event.putAttr("error", Log.getStackTraceString(throwable));
        trackEvent(event);
    }

    /** The events tracked so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clearEvents() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }

    /** An id of this installation: made once and kept in the app's preferences once the SDK is initialised. */
    public static synchronized String getOmegaId() {
        if (omegaId == null) {
            Context context = SwarmUtil.getApplication();
            SharedPreferences sp = context == null ? null
                    : context.getSharedPreferences("omega_sdk", Context.MODE_PRIVATE);
            omegaId = sp == null ? null : sp.getString("omega_id", null);
            if (omegaId == null) {
                omegaId = UUID.randomUUID().toString().replace("-", "");
                if (sp != null) {
                    sp.edit().putString("omega_id", omegaId).apply();
                }
            }
        }
        return omegaId;
    }
}
