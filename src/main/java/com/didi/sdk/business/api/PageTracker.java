package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Names the app's pages for analytics and tracks page views. The app provides it as a
 * {@code @ServiceProvider(PageTracker.class)}; {@link EventTracker#getPageTracker()} loads it.
 */
public interface PageTracker {
    void trackPage(Activity activity);

    void trackPage(Activity activity, Map<String, Object> params);

    void trackPage(Fragment fragment);

    void trackPage(Fragment fragment, Map<String, Object> params);

    void trackEvent(String eventId);

    void trackEvent(String eventId, Map<String, Object> params);

    void trackEvent(String eventId, String paramName, Map<String, Object> params);

    void trackEvent(String key, String value);

    String getPageName(Activity activity);

    String getPageName(Fragment fragment);

    String getDefaultPageName();
}
