package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The Apollo toggle of OSR (on-server routing).
 */
public class NavUtils {
    static final String TOGGLE = "map_nav_osr";

    public static boolean isOsr() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
