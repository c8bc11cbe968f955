package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;

/** The navigation's experiments the driver is in (Apollo toggles). */
public final class NavExperiment {
    private static final String TOGGLE_THIRD_NAV = "map_driver_third_nav_select";
    private static final NavExperiment INSTANCE = new NavExperiment();

    private NavExperiment() {
    }

    public static NavExperiment getInstance() {
        return INSTANCE;
    }

    /** The driver may pick a third-party navigation app for the order. */
    public boolean isThirdNavEnabled() {
        return Apollo.getToggle(TOGGLE_THIRD_NAV).allow();
    }
}
