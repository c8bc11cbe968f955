package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The Apollo toggle of the switch from light navigation to full navigation.
 */
public class NavSwitch {
    static final String TOGGLE = "map_nav_switch_enable";

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
