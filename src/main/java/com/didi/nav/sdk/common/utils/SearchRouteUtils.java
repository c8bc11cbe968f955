package com.didi.nav.sdk.common.utils;

import android.text.TextUtils;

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
        return new RouteResult();
    }

    public static String getErrorMessage(SearchRouteResultWrapper wrapper) {
        if (wrapper == null) {
            return "no result";
        }
        return TextUtils.isEmpty(wrapper.getErrMessage()) ? "no route" : wrapper.getErrMessage();
    }
}
