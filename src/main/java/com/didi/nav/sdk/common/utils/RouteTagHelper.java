package com.didi.nav.sdk.common.utils;

import android.text.TextUtils;

import com.didi.nav.sdk.common.model.NavRoute;

import java.util.List;

/**
 * Tags of the routes on the multi-route card: the toll text of each route, and the label "推荐" on the route the
 * product recommends when the route service gave it none.
 */
public class RouteTagHelper {
    public static final String RECOMMEND_TAG = "推荐";

    public static void setRouteTags(String productRouteId, List<NavRoute> routes) {
        if (routes == null) {
            return;
        }
        for (NavRoute route : routes) {
            if (route == null) {
                continue;
            }
            route.routeTag = route.toll > 0 ? String.valueOf(route.toll) : "";
            if (TextUtils.isEmpty(route.tagText) && productRouteId != null && productRouteId.equals(route.routeId)) {
                route.tagText = RECOMMEND_TAG;
            }
        }
    }
}
