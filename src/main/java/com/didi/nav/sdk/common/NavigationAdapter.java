package com.didi.nav.sdk.common;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.nav.sdk.common.navigation.NavigationParams;

/**
 * Joins the navigation page to the route-guidance engine on a map: the page's view modes, the scenes a route is
 * searched in, and the roads a driver can switch to.
 */
public class NavigationAdapter {

    /** How the page shows the navigation: the light card or the full-screen guidance (2D, 3D, 3D north up). */
    public enum ViewMode {
        LIGHT,
        FULL_2D,
        FULL_2D_PASSPOINT,
        FULL_3D,
        FULL_3D_NORTH
    }

    /** Why a navigation route is searched. */
    public enum SearchNavigationRouteScene {
        CALC_TYPE_DRAW_NAV,
        CALC_TYPE_DRIVER_CHANGE_DESTINATION,
        CALC_TYPE_SYNC_PASSENGER
    }

    /** The roads a driver can tell the engine he is on (parallel roads, elevated roads). */
    public enum RoadType {
        MAIN_ROAD,
        SERVING_ROAD,
        UPSTAIRS,
        DOWNSTAIRS
    }

    private final Context context;
    private final DidiMap map;
    private final NavigationParams params;

    public NavigationAdapter(Context context, DidiMap map, NavigationParams params) {
        this.context = context;
        this.map = map;
        this.params = params;
    }
}
