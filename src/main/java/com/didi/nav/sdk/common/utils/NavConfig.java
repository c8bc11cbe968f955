package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Settings of the dynamic-route card read from Apollo params.
 */
public class NavConfig {
    static final String DYNAMIC_ROUTE_TOGGLE = "map_nav_dynamic_route_card";

    /** Seconds after which the dynamic-route card hides itself; 0: it stays. */
    public static int getAutoHideSeconds() {
        return Apollo.getToggle(DYNAMIC_ROUTE_TOGGLE).getExperiment().getInt("auto_hide_seconds", 0);
    }
}
