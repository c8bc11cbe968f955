package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The Apollo toggle of the fullview reset on zoom-back.
 */
public class NavSwitchUtil {
    static final String TOGGLE = "map_nav_reset_fullview";

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
