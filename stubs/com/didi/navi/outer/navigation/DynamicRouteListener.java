/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import java.util.ArrayList;
import java.util.List;

/** Told when the engine finds a better (dynamic) route while navigating, and when the routes change. */
public interface DynamicRouteListener {
    void OnDynamicRouteFound(TextParam textParam, int type, int windowType);

    void onRapidAutoSwitchRoute(long routeID, String msg, int windowType);

    void onRapidDynamicRouteFound(long routeID, String money, String msg, int windowType, int oidType);

    void onRouteChangeRequest(long sendTime, int windowType);

    void onRouteChoosed(int randomId, int type);

    void onRouteListUpdated(long routeRequestSendTime, List<NaviRoute> routes);

    void onRouteStatusChanged(int status);

    /** A candidate route: time and distance left, toll, traffic lights, whether it is the current one. */
    class RouteSimpleInfo {
        public String routeId;
        public boolean mainRoute;
        public boolean highLight;
        public int eta;
        public int eda;
        public int money;
        public int trafficLightCnt;
    }

    /** What the dynamic-route window shows: time and distance saved, jam length, the candidate routes. */
    class TextParam {
        public int eta;
        public String diffEda;
        public int diffJamLen;
        public String windowText;
        public String avoidEventId;
        public boolean isInconsistentScence;
        public List<RouteSimpleInfo> routeList = new ArrayList<>();
        public List<RouteSimpleInfo> routeListToNext = new ArrayList<>();
    }
}
