/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation.callbacks;

import com.didi.navi.outer.navigation.RouteInfo;

import java.util.ArrayList;

/** The off-route searches of a navigation: start, results (by error code), time-out, passenger sync. */
public interface NavSearchCallback {
    void onBeginToSearch(int searchType);

    void onFinishToSearch(ArrayList<RouteInfo> routeInfo, String code, boolean showToast);

    void onSearchStart();

    void onSearchStop();

    void onSearchEmpty(ArrayList<RouteInfo> routeInfo, String code);

    void onOffRouteRequestTimeOut();

    void onRouteRequestEnd();

    void onFinishPassengerSyncRoud(ArrayList<RouteInfo> routeInfo, String code);
}
