package com.didi.nav.sdk.driver.data.event;

/** The order page asks to open navigation: with which navigation ("local" or an app's package) and whether by itself. */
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
