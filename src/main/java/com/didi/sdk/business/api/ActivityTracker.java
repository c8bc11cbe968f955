package com.didi.sdk.business.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activities: the current (last resumed) and top (last created, still alive) activity,
 * and whether the app is in the foreground (at least one activity started). The Application calls
 * {@link #init(Application)} in its onCreate, which registers the tracker for the lifecycle events.
 */
public class ActivityTracker extends AbstractActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private Application application;
    private Application registered;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    private int startedCount;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (registered != app) {
            registered = app;
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    /** The application given to init, or else the process's application as Android knows it. */
    @SuppressLint("PrivateApi")
    public Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return application;
    }

    public Context getContext() {
        return getApplication();
    }

    public Context getAppContext() {
        return getApplication();
    }

    /** The activity last resumed, while it is alive. */
    public synchronized Activity getCurrentActivity() {
        Activity activity = currentActivity == null ? null : currentActivity.get();
        return activity == null || activity.isFinishing() ? getTopActivity() : activity;
    }

    /** The activity created last that is still alive and not finishing. */
    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public Activity topActivity() {
        return getTopActivity();
    }

    public synchronized List<Activity> getActivities() {
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : activities) {
            if (ref.get() != null) {
                list.add(ref.get());
            }
        }
        return list;
    }

    public synchronized boolean isAppForeground() {
        return startedCount > 0;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean becameForeground;
        synchronized (this) {
            startedCount++;
            becameForeground = startedCount == 1;
        }
        if (becameForeground) {
            AppStateMonitor.getInstance().notifyForegroundStateChanged(AppStateServiceProvider.STATE_ACTIVE);
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean becameBackground;
        synchronized (this) {
            startedCount = Math.max(0, startedCount - 1);
            becameBackground = startedCount == 0;
        }
        if (becameBackground) {
            AppStateMonitor.getInstance().notifyForegroundStateChanged(AppStateServiceProvider.STATE_INACTIVE);
        }
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
        }
    }
}
