package com.didi.sdk.business.api;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's foreground state, as {@link ActivityTracker} sees it, with listeners told of each change.
 */
public class AppStateMonitor implements AppStateServiceProvider {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    private final List<ForegroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isAppForeground() {
        return ActivityTracker.getInstance().isAppForeground();
    }

    /** Whether the app is in the foreground showing the given activity. */
    public boolean isAppVisible(Activity activity) {
        return activity != null && !activity.isFinishing() && isAppForeground()
                && activity == ActivityTracker.getInstance().getCurrentActivity();
    }

    @Override
    public void addForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        listeners.remove(listener);
    }

    void notifyForegroundStateChanged(int state) {
        for (ForegroundStateChangeListener listener : listeners) {
            listener.onForegroundStateChanged(state);
        }
    }
}
