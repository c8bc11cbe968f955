package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Holds the application and the activity in front, as {@link ActivityTracker} tracks them; the other
 * context services of this package read from here.
 */
public final class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        ActivityTracker.getInstance().init(application);
    }

    public Application getApp() {
        return ActivityTracker.getInstance().getApplication();
    }

    /** The activity in front, or null when none is shown. */
    public Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    /** The context of the page in front (an Activity), or null when none is shown. */
    public Context getContext() {
        return getCurrentActivity();
    }
}
