/* Stand-in for the map business interface's app-state monitor (outside SDK): foreground or background, as the
 * app's ActivityTracker sees it. */
package com.didi.mapbizinterface.common;

import com.didi.sdk.business.api.ActivityTracker;

public final class AppStateMonitor {
    public enum AppState {
        FOREGROUND, BACKGROUND
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public AppState getAppState() {
        return ActivityTracker.getInstance().isAppForeground() ? AppState.FOREGROUND : AppState.BACKGROUND;
    }
}
