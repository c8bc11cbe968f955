/*
 * Supplies the current original route and fetches a dynamic route for DynamicNavUpdater's polling.
 */
package com.didi.hawiinav.route.dynamic;

import com.didi.hawiinav.outer.navigation.NavRoute;

public interface RouteSource {
    /**
     * 异步获取动态路线
     */
    NavRoute getDynamicRoute();

    /**
     * 获取导航父路线
     */
    NavRoute getOriginalRoute();
}
