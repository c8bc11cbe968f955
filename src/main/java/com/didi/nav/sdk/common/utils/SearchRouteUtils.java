package com.didi.nav.sdk.common.utils;

import android.text.TextUtils;

import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.RouteResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

/**
 * A route search's result for the route searcher's callback: a result when routes were found, else the error.
 */
public class SearchRouteUtils {

    public static RouteResult toRouteResult(SearchRouteResultWrapper wrapper) {
        if (wrapper == null || wrapper.getRoutes() == null || wrapper.getRoutes().isEmpty()) {
            return null;
        }
        return new RouteResult(wrapper.getRoutes());
    }

    /** The route to follow of a search's result: its first route (null when it has none). */
    public static NaviRoute toNaviRoute(RouteResult result) {
        if (result == null || result.getRoutes().isEmpty()) {
            return null;
        }
        return result.getRoutes().get(0);
    }

    public static String getErrorMessage(SearchRouteResultWrapper wrapper) {
        if (wrapper == null) {
            return "no result";
        }
        return TextUtils.isEmpty(wrapper.getErrMessage()) ? "no route" : wrapper.getErrMessage();
    }
}
