package com.didi.sdk.business.api;

import android.app.Activity;
import android.util.Log;

import com.didichuxing.foundation.spi.ProviderLoader;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics: events, with the global attributes put here, go to the Omega SDK.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    private final Map<String, Object> globals = new HashMap<>();
    private TrackConfig config;
    private PageTracker pageTracker;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void init(TrackConfig config) {
        this.config = config;
        if (config.getApplication() != null) {
            OmegaSDK.init(config.getApplication());
        }
    }

    public TrackConfig getConfig() {
        return config;
    }

    /** An attribute added to every event from now on. */
    public synchronized void putGlobal(String key, Object value) {
        globals.put(key, value);
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        Map<String, Object> attrs;
        synchronized (this) {
            attrs = new HashMap<>(globals);
        }
        if (params != null) {
            attrs.putAll(params);
        }
        OmegaSDK.trackEvent(eventId, attrs);
    }

    public void track(String eventId, Map<String, ?> params) {
        trackEvent(eventId, params);
    }

    public void trackError(String name, Throwable throwable) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("name", name);
        attrs.put("error", Log.getStackTraceString(throwable));
        trackEvent("omg_error", attrs);
    }

    /** The app's page tracker, or null when the app registers none. */
    public PageTracker getPageTracker() {
        if (pageTracker == null) {
            pageTracker = ProviderLoader.load(PageTracker.class).get();
        }
        return pageTracker;
    }

    /** The analytics name of the activity's page, from the app's {@link PageTracker}. */
    public String getPageId(Activity activity) {
        PageTracker tracker = getPageTracker();
        if (tracker == null) {
            return activity == null ? "unknown" : activity.getClass().getSimpleName();
        }
        String name = activity == null ? null : tracker.getPageName(activity);
        return name == null ? tracker.getDefaultPageName() : name;
    }
}
