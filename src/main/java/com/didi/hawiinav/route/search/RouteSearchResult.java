/*
 * Holds one route search result in public fields that callers read and write directly.
 */
package com.didi.hawiinav.route.search;

import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;

import java.util.ArrayList;

public class RouteSearchResult {
    public String routeName;
    /**
     * Starts at -1, with selected starting false.
     */
    public int selectedIndex = -1;
    public boolean selected = false;
    public ArrayList<RouteInfo> routeSegments;

    /**
     * Final and created empty, so entries can be added but the list itself is never replaced.
     */
    public final ArrayList<NavRouteAvoidInterInfo> avoidInterInfos = new ArrayList<>();

}
