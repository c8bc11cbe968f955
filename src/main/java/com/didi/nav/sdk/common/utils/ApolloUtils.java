package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The Apollo toggle of multiple routes on the navigation page.
 */
public class ApolloUtils {
    static final String TOGGLE = "map_nav_multi_route";

    public static boolean isMultiRouteAllowed() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
