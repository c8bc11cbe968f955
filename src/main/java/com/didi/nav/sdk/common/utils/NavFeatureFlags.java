package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The Apollo toggle of the send-off navigation feature flag.
 */
public class NavFeatureFlags {
    static final String TOGGLE = "map_nav_feature_flag";

    public static boolean isNavFlagOn() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
