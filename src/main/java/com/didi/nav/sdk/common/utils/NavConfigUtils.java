package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Navigation settings read from Apollo params.
 */
public class NavConfigUtils {
    static final String ROUTE_SWITCH_TOGGLE = "map_nav_route_switch";

    /** 1: a carpool order waiting for its passenger still counts down to switch route; else 0. */
    public static int getRouteSwitchMode() {
        return Apollo.getToggle(ROUTE_SWITCH_TOGGLE).getExperiment().getInt("mode", 0);
    }
}
