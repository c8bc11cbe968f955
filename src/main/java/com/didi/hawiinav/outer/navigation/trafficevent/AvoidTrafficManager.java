/*
 * Builds the list of traffic events still ahead on the current route from the map's traffic event
 * route points, and hands it to the navigation wrapper through onTrafficEventListChanged.
 * refreshTrafficEvents reads the position from the navigation manager, while
 * notifyTrafficEventListChanged takes it from its caller. Both first pass isAvailable and send
 * null, not an empty list, when the map has no event points. Only the refresh path drops the
 * nearest event when the map already shows a hint icon for it.
 */
package com.didi.hawiinav.outer.navigation.trafficevent;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.core.element.TrafficEventIcon;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;

public class AvoidTrafficManager {

    /**
     * Sole state: the wrapper supplies the current route, the map and the navigation manager, and
     * it is also the receiver of every computed list.
     */
    private final NavigationWrapper_V2 navigationWrapper;

    private static final String TAG = "AvoidTrafficManager";

    public AvoidTrafficManager(NavigationWrapper_V2 navigationWrapper) {
        this.navigationWrapper = navigationWrapper;
    }

    /**
     * 构建当前所有绕避事件列表
     */
    public void refreshTrafficEvents() {
        if (!isAvailable()) {
            return;
        }
        final NaviRoute route = navigationWrapper.getCurrentRoute();
        if (route == null) {
            return;
        }
        // The route id must be decimal text that fits a long, or parseLong throws
        // NumberFormatException, which this method does not catch.
        final long currentRouteId = Long.parseLong(route.getRouteId());
        final DidiMap didiMap = navigationWrapper.getDidiMap();
        final RouteIndexInfo routeIndexInfo = navigationWrapper.getNaviManager().getRouteIndexInfo(currentRouteId);
        // isAvailable only checks that the map is non-null, so a map that is not a DidiMapExt
        // makes this cast throw ClassCastException.
        final DidiMapExt didiMapExt = (DidiMapExt) didiMap;
        final List<TrafficEventRoutePoint> trafficEventPointList = didiMapExt.getTrafficEventRoutePoints();
        TrafficEventIcon hintIconOverlay = null;
        // A missing index info or a negative index falls to the else branch and clears the list
        // with null, just as when there are no event points.
        if (trafficEventPointList != null && trafficEventPointList.size() > 0 && routeIndexInfo != null && routeIndexInfo.index >= 0) {
            HWLog.log("appendTrafficIconList", "index = " + routeIndexInfo.index + ", shapeOffset = " + routeIndexInfo.shapeOffset);
            // appendTrafficIcon
            List<TrafficEventIcon> stageIconList = TrafficEventRoutePoint.filterTrafficEventPoints(trafficEventPointList, currentRouteId, routeIndexInfo.index, routeIndexInfo.shapeOffset);
            // stageIconList holds the icons that filterTrafficEventPoints keeps for this route id,
            // index and shape offset; the loop below picks the one nearest the start of the drawn
            // points.
            if (stageIconList.size() > 0) {
                // 1、离打点起始最近的点
                // 2、同index时取offset更小者
                for (TrafficEventIcon icon : stageIconList) {
                    // Strict comparisons keep the earlier icon on an exact tie; e.g. icons at
                    // (index 3, offset 10), (2, 50), (2, 5) end with (2, 5), because index 2 beats
                    // 3 and offset 5 beats 50.
                    if (hintIconOverlay == null || icon.getIndex() < hintIconOverlay.getIndex() || (icon.getIndex() == hintIconOverlay.getIndex() && icon.getOffset() < hintIconOverlay.getOffset())) {
                        hintIconOverlay = icon;
                    }
                }
            }
            if (hintIconOverlay != null) {
                boolean isHintIconOverlayShown = false;
                // If the map already shows a hint icon for the nearest event, that one icon is
                // removed so the list sent on holds only the others; the rest of the list is left
                // untouched.
                if (didiMapExt.hasHintIcon(hintIconOverlay.getEventId())) {
                    HWLog.log("appendTrafficIconList", "remove event by hint icon");
                    isHintIconOverlayShown = true;
                }
                if (isHintIconOverlayShown) {
                    stageIconList.remove(hintIconOverlay);
                }
            }
            HWLog.log("appendTrafficIconList", "size = " + stageIconList.size());
            // The list can be empty here, when nothing passed the filter or only the hinted icon
            // did, and it is still sent as an empty list rather than null.
            navigationWrapper.onTrafficEventListChanged(stageIconList);
        } else {
            HWLog.log("appendTrafficIconList", "null");
            navigationWrapper.onTrafficEventListChanged(null);
        }
    }

    /**
     * 当走行改变，输出当前存在的绕避事件列表
     */
    public void notifyTrafficEventListChanged(long currentRouteId, int currentRouteIndex, double currentOffset) {
        if (!isAvailable()) {
            return;
        }
        HWLog.log("notifyTrafficEventListChanged","currentRouteId = " + currentRouteId + ", index = " + currentRouteIndex + ", offset = " + currentOffset);
        List<TrafficEventRoutePoint> trafficEventPointList = ((DidiMapExt) navigationWrapper.getDidiMap()).getTrafficEventRoutePoints();
        // Unlike refreshTrafficEvents, the caller's route id, index and offset go straight to the
        // filter without a range check, and no hint icon is removed.
        if (trafficEventPointList != null && trafficEventPointList.size() > 0) {
            List<TrafficEventIcon> stageIconList = TrafficEventRoutePoint.filterTrafficEventPoints(trafficEventPointList, currentRouteId, currentRouteIndex, currentOffset);
            HWLog.log("notifyTrafficEventListChanged","size = " + stageIconList.size());
            navigationWrapper.onTrafficEventListChanged(stageIconList);
        } else {
            HWLog.log("notifyTrafficEventListChanged","null");
            navigationWrapper.onTrafficEventListChanged(null);
        }
    }

    /**
     * 检查开关是否打开以及地图是否可用
     */
    private boolean isAvailable() {
        //################## 开关与检测 ##########################
        // step1 开关
        if (!ApolloHawaii.isAvoidLightOpen) {
            // With the switch off, callers return before calling the wrapper, so whatever list it
            // last received stays in place.
            return false;
        }

        // step2 检测
        if (navigationWrapper.getDidiMap() == null) {
            HWLog.log(TAG, "check: didiMap == null");
            return false;
        }

        return true;
    }

}
