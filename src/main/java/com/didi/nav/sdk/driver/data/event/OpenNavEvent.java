package com.didi.nav.sdk.driver.data.event;

/** The driver (or the app, when auto) opens the navigation: the navigation app's path, "" or "local" for the built-in one. */
public class OpenNavEvent {
    private final String navPath;
    private final boolean auto;

    public OpenNavEvent(String navPath, boolean auto) {
        this.navPath = navPath;
        this.auto = auto;
    }

    public String getNavPath() {
        return navPath;
    }

    public boolean isAuto() {
        return auto;
    }
}
