package com.didi.hawiinav.route.dynamic;

import com.didi.hawiinav.outer.navigation.NavRoute;

/**
 * Receives each poll outcome: the matching route or null, plus a code.
 */
public interface DynamicRouteCallback {
    void onRouteUpdated(NavRoute route, String code);
}
