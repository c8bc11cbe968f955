package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The Apollo toggle of the debug mode of the navigation page.
 */
public class NavDebugUtils {
    static final String TOGGLE = "map_nav_debug";

    public static boolean isDebugMode() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
