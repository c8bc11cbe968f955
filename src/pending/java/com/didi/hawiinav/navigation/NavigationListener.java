/*
 * Declares the callbacks and queries a navigation component implements: void on-methods receive
 * state, range, route, car, segment, notice and raw data updates, while other methods answer
 * questions such as the current route, whether navigation is running, a priority or a route's
 * index. Nothing here fixes an order of calls.
 */
package com.didi.hawiinav.navigation;

import com.didi.hawiinav.outer.navigation.NaviInfoUpdate;
import com.didi.hawiinav.outer.navigation.NaviInfo;
import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.hawiinav.core.engine.car.CarEvent;
import com.didi.hawiinav.core.engine.car.CarStatus;
import com.didi.hawiinav.outer.status.NavStatus;
import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.navi.outer.navigation.NaviNoticeEvent;
import com.didi.navi.outer.navigation.NaviSegment;

import java.util.List;

/**
 * Every method is abstract with no default body, so an implementer interested in only some
 * callbacks must still supply the rest.
 */
public interface NavigationListener {

    void onStateChanged(int stateType);

    void onRangeChanged(int totalTime, int totalDis);

    void onDataChanged(int dataType, Object object);

    void onCarEvent(CarEvent event);

    void onCarStatus(CarStatus carStatus);

    void onOuterEvent(NavStatus outerEvent);

    void onNaviInfo(NaviInfoUpdate info);

    void onRouteUpdate(RouteInfo routeInfo);

    void onSegmentChanged(NaviSegment segment);

    void onNaviNotice(NaviNoticeEvent event, int state, String msg);

    void onDataReceived(String type,  byte[] data, long timeStamp);

    /**
     * Returns a boolean so the implementer answers for the given route, force flag and condition
     * code; no condition values are defined here.
     */
    boolean shouldReroute(RouteInfo routeInfo, boolean force, int condition);

    void onNaviReset();

    void onVoiceEnabledChanged(boolean voiceEnabled);

    void onNaviFinish();

    int indexOfRoute(RouteInfo routeInfo);

    RouteIndexInfo findEngineById(long id);

    String getTag();

    void onNaviDestroy();

    int getCount();

    RouteInfo getCurrentRoute();

    boolean isNaviRunning();

    void onRouteSwitched(RouteInfo to);

    void setMute(boolean mute);

    NaviInfo getNaviInfo();

    void setTitle(String title);

    void setDebug(boolean debug);

    List<ReasonForUnreasonableRouteIconParam> getReasons(String title);

    void onRouteRemoved(RouteInfo route);

    int getPriority(long id);
}
