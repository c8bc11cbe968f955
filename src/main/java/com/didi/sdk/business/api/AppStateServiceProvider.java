package com.didi.sdk.business.api;

/**
 * Tells whether the app is in the foreground, and whom to tell when that changes.
 */
public interface AppStateServiceProvider {
    int STATE_INACTIVE = 0;
    int STATE_ACTIVE = 1;

    boolean isAppForeground();

    void addForegroundStateChangeListener(ForegroundStateChangeListener listener);

    void removeForegroundStateChangeListener(ForegroundStateChangeListener listener);

    interface ForegroundStateChangeListener {
        /** @param newStat {@link #STATE_ACTIVE} on entering the foreground, {@link #STATE_INACTIVE} on leaving it */
        void onForegroundStateChanged(int newStat);
    }
}
