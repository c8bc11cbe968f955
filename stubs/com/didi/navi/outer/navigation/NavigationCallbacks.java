/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import android.graphics.drawable.Drawable;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.MapElementInfo;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.map.core.element.TrafficEvent;
import java.util.ArrayList;
import java.util.List;

/** The callbacks of the navigation SDK: route searches, refreshes, destination changes and navigation events. */
public interface NavigationCallbacks {
    /** A first route search: started, its result, retries used up. */
    interface RouteSearchCallback {
        void onSearchStart();

        void onSearchResult(SearchRouteResultWrapper result);

        void onRetryExhausted();
    }

    /** A search during navigation (reroute, parallel road, elevated road). */
    interface NavSearchCallback {
        void onStateChanged(int state);

        void onSearchProgress(int progress);

        void onSearchResult(ArrayList<NaviRoute> routes, String errorCode);

        void onRoutesResult(ArrayList<NaviRoute> routes, String errorCode);

        void onRerouteTimeout();

        void onRerouteResult(ArrayList<NaviRoute> routes, String errorCode, int requestType);
    }

    interface NavRouteCallback {
        void onStart();

        void onRouteResult(SearchRouteResultWrapper result);
    }

    interface RouteCallback {
        void onStart();

        void onResult(SearchRouteResultWrapper result);

        void onFinish();
    }

    /** The state of a route request. */
    interface RouteSearchListener {
        void onStart(NavigationStateWrapper state);

        void onResult(NavigationStateWrapper state);

        void onError(NavigationStateWrapper state);

        void onTimeout(NavigationStateWrapper state);

        void onCancel(NavigationStateWrapper state);

        void onCancelled(NavigationStateWrapper state);
    }

    interface CalculateRouteCallback {
    }

    interface NavCloseCallback {
    }

    interface RefreshCallback {
    }

    interface RefreshRouteListener {
    }

    interface PoiChangeListener {
    }

    interface RouteUpdateListener {
    }

    /** The events of a navigation, as the engine reports them. */
    interface NavigationListener {
        boolean isMJOReady();

        int getDialogState();

        void onAccidentBubbleShow(TrafficEvent event);

        void onAdapterIdChanged(int id);

        void onArriveBasicRouteDest();

        void onArriveDestination(NavArrivedEventBackInfo info);

        void onArriveEvent(String eventId, NavArrivedEventBackInfo back);

        void onBetterRouteFound(String text);

        void onBigModeEvent(TrafficEvent trafficEvent, boolean show);

        void onBlockEvent();

        void onCameraCleared();

        void onCameraEventsUpdate(String id, ArrayList<CameraEvent> events);

        void onCardShowing(boolean operation);

        void onClearHighway();

        void onContinueTurnDirection(long index, String name);

        void onCountChanged(int count);

        void onDestArrival();

        void onDestCancelled();

        void onDestinationMoved(LatLng points);

        void onDialogToggle(boolean operation);

        void onDisplayTrafficCause(TrafficCauseInfo info);

        void onDriverYawReason(DriverYawReason yawReason);

        void onDynamicRoute(boolean operation);

        void onEnlargeVisibilityChanged(boolean visible);

        void onExitSelectRouteScene(int reason);

        void onExploreCameraEvent(ArrayList<CameraEvent> cameraEvents);

        void onExtraHide();

        void onExtraTextChanged(String text);

        void onFlagToggle(boolean operation);

        void onFullScreen();

        void onGotoHide(String text);

        void onGotoShow(String text);

        void onGpsRecovered();

        void onGpsSignalChange(int gpsType);

        void onGpsValidChanged(boolean isGoodSignal);

        void onGpsWeak();

        void onHideCrossingEnlargement();

        void onHideEnlarge(boolean forGuide);

        void onHideLanePicture(int state, int size, long eventId);

        void onHideLiveView();

        void onHideMJO();

        void onHideNoParkHint();

        void onLaneCountChanged(long timestamp, int firstLane, int laneCount);

        void onLaneLinePicture(int type, LaneInfo info);

        void onLiveViewHide(String id, Drawable drawable);

        void onLiveViewUpdate(String id, RouteGuide guide, RouteZoomInfo zoom);

        void onNaviStarted();

        void onNaviStopped();

        void onNearRoad(boolean nearRoad);

        void onNewEnlargeMapHide(boolean horizontal);

        void onNewEnlargeMapShow(boolean horizontal);

        void onNotifyStreetViewOfDestHide();

        void onNotifyStreetViewOfDestShow(StreetViewOfDest data);

        void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param);

        void onOperationStatus(boolean operation);

        void onOverlayUpdate(NavOverlay overlay);

        void onPanelVisibleChanged(boolean visible);

        void onParallelRoad(ParallelRoadInfo info);

        void onParallelRoadYaw(ParallelRoadInfo info);

        void onPassCrossing();

        void onResetState();

        void onRoadConditionChanged(String routeId, List<LatLng> list);

        void onRouteChangeAlert(String title);

        void onRouteChangeNaviInner(NaviRoute route);

        void onRouteChanged(String id, List<NaviRoute> route, int tip);

        void onRoutePointsUpdate(ArrayList<Integer> points, ArrayList<LatLng> latList);

        void onRouteRefreshed();

        void onRouteSearchFinished();

        void onRouteSearching();

        void onSetDistanceToNextEvent(int distNextEvent);

        void onSetDistanceTotalLeft(int distance);

        void onSetHighwayFacilities(ArrayList<NavHighwayFacility> list);

        void onSetNextRoadName(String roadName);

        void onSetTrafficEvent(List<Long> trafficEvents);

        void onSetTrafficEventV2(List<TrafficEvent> trafficEvents);

        void onSetTurnType(int direction);

        void onShowCrossingEnlargement(String id, Drawable drawable, int type);

        void onShowHighwayFacilities(ArrayList<NavHighwayFacility> list);

        void onShowLanePicture(String text, LaneInfo info);

        void onShowLiveView(String s, Drawable drawable);

        void onShowMJO();

        void onShowNoParkHint(String title, String subTitle);

        void onShowTipText(String tipText);

        void onSpeedInfo(NavSpeedInfo speedInfo);

        void onStatusReset();

        void onStatusTextChange(String text);

        void onToast(int level, String tips);

        void onTraceIdChanged(String id);

        void onTrafficEventListChanged(List<TrafficEvent> list);

        void onTrafficResult(NavigationTrafficResult result);

        void onTunnelEntered();

        void onTunnelExited();

        void onTurnDirection(int direction, long[] intervals);

        void onZoomChanged(int zoomLevel, double distance, float rotate);

        void clearRouteLine();

        void hideMultiRoute();

        void hideNavTitle();

        void hideSpeedInfo(NavSpeedInfo speedInfo);

        boolean isMultiRouteVisible();

        void onFacilities(ArrayList<NavHighwayFacility> facilities);

        void onNoFacilities();

        void resetState();

        void setCongestionInfo(String congestionInfo);

        void setFacilitiesInfo(ArrayList<NavHighwayFacility> facilities);

        void setLaneInfo(NavigationEventInfo laneInfo, int laneCount);

        void setNavigatingState(boolean navigating);

        void setNavigationEnabled(boolean enabled);

        void setParallelLaneInfo(int turnIndex, int laneCount);

        void setParallelRoadInfo(ParallelRoadInfo info);

        void setQuickBtnEnabled(boolean enabled);

        void setRemainInfo(int remainDistance, int remainTime);

        void setRouteArrow(int direction);

        void setRouteDistance(int distance);

        void setRouteTimeInfo(long timestamp, String text);

        void setSpeedLimit(int speedLimit);

        void setTrafficLevel(int level);

        void showArrivedEvent(NavArrivedEventBackInfo info);

        void showDestMarker(StreetViewOfDest data);

        void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

        void showMapElements(List<MapElementInfo> elements);

        void showMultiRoute();

        void showNavTitle(String title, String content);

        void showNextExit(int distance, String name);

        void showSpeedInfo(NavSpeedInfo speedInfo);
    }

    /** A {@link NavigationListener} that does nothing; override what you need. */
    class Adapter implements NavigationListener {
        @Override
        public boolean isMJOReady() {
            return false;
        }

        @Override
        public int getDialogState() {
            return 0;
        }

        @Override
        public void onAccidentBubbleShow(TrafficEvent event) {
        }

        @Override
        public void onAdapterIdChanged(int id) {
        }

        @Override
        public void onArriveBasicRouteDest() {
        }

        @Override
        public void onArriveDestination(NavArrivedEventBackInfo info) {
        }

        @Override
        public void onArriveEvent(String eventId, NavArrivedEventBackInfo back) {
        }

        @Override
        public void onBetterRouteFound(String text) {
        }

        @Override
        public void onBigModeEvent(TrafficEvent trafficEvent, boolean show) {
        }

        @Override
        public void onBlockEvent() {
        }

        @Override
        public void onCameraCleared() {
        }

        @Override
        public void onCameraEventsUpdate(String id, ArrayList<CameraEvent> events) {
        }

        @Override
        public void onCardShowing(boolean operation) {
        }

        @Override
        public void onClearHighway() {
        }

        @Override
        public void onContinueTurnDirection(long index, String name) {
        }

        @Override
        public void onCountChanged(int count) {
        }

        @Override
        public void onDestArrival() {
        }

        @Override
        public void onDestCancelled() {
        }

        @Override
        public void onDestinationMoved(LatLng points) {
        }

        @Override
        public void onDialogToggle(boolean operation) {
        }

        @Override
        public void onDisplayTrafficCause(TrafficCauseInfo info) {
        }

        @Override
        public void onDriverYawReason(DriverYawReason yawReason) {
        }

        @Override
        public void onDynamicRoute(boolean operation) {
        }

        @Override
        public void onEnlargeVisibilityChanged(boolean visible) {
        }

        @Override
        public void onExitSelectRouteScene(int reason) {
        }

        @Override
        public void onExploreCameraEvent(ArrayList<CameraEvent> cameraEvents) {
        }

        @Override
        public void onExtraHide() {
        }

        @Override
        public void onExtraTextChanged(String text) {
        }

        @Override
        public void onFlagToggle(boolean operation) {
        }

        @Override
        public void onFullScreen() {
        }

        @Override
        public void onGotoHide(String text) {
        }

        @Override
        public void onGotoShow(String text) {
        }

        @Override
        public void onGpsRecovered() {
        }

        @Override
        public void onGpsSignalChange(int gpsType) {
        }

        @Override
        public void onGpsValidChanged(boolean isGoodSignal) {
        }

        @Override
        public void onGpsWeak() {
        }

        @Override
        public void onHideCrossingEnlargement() {
        }

        @Override
        public void onHideEnlarge(boolean forGuide) {
        }

        @Override
        public void onHideLanePicture(int state, int size, long eventId) {
        }

        @Override
        public void onHideLiveView() {
        }

        @Override
        public void onHideMJO() {
        }

        @Override
        public void onHideNoParkHint() {
        }

        @Override
        public void onLaneCountChanged(long timestamp, int firstLane, int laneCount) {
        }

        @Override
        public void onLaneLinePicture(int type, LaneInfo info) {
        }

        @Override
        public void onLiveViewHide(String id, Drawable drawable) {
        }

        @Override
        public void onLiveViewUpdate(String id, RouteGuide guide, RouteZoomInfo zoom) {
        }

        @Override
        public void onNaviStarted() {
        }

        @Override
        public void onNaviStopped() {
        }

        @Override
        public void onNearRoad(boolean nearRoad) {
        }

        @Override
        public void onNewEnlargeMapHide(boolean horizontal) {
        }

        @Override
        public void onNewEnlargeMapShow(boolean horizontal) {
        }

        @Override
        public void onNotifyStreetViewOfDestHide() {
        }

        @Override
        public void onNotifyStreetViewOfDestShow(StreetViewOfDest data) {
        }

        @Override
        public void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param) {
        }

        @Override
        public void onOperationStatus(boolean operation) {
        }

        @Override
        public void onOverlayUpdate(NavOverlay overlay) {
        }

        @Override
        public void onPanelVisibleChanged(boolean visible) {
        }

        @Override
        public void onParallelRoad(ParallelRoadInfo info) {
        }

        @Override
        public void onParallelRoadYaw(ParallelRoadInfo info) {
        }

        @Override
        public void onPassCrossing() {
        }

        @Override
        public void onResetState() {
        }

        @Override
        public void onRoadConditionChanged(String routeId, List<LatLng> list) {
        }

        @Override
        public void onRouteChangeAlert(String title) {
        }

        @Override
        public void onRouteChangeNaviInner(NaviRoute route) {
        }

        @Override
        public void onRouteChanged(String id, List<NaviRoute> route, int tip) {
        }

        @Override
        public void onRoutePointsUpdate(ArrayList<Integer> points, ArrayList<LatLng> latList) {
        }

        @Override
        public void onRouteRefreshed() {
        }

        @Override
        public void onRouteSearchFinished() {
        }

        @Override
        public void onRouteSearching() {
        }

        @Override
        public void onSetDistanceToNextEvent(int distNextEvent) {
        }

        @Override
        public void onSetDistanceTotalLeft(int distance) {
        }

        @Override
        public void onSetHighwayFacilities(ArrayList<NavHighwayFacility> list) {
        }

        @Override
        public void onSetNextRoadName(String roadName) {
        }

        @Override
        public void onSetTrafficEvent(List<Long> trafficEvents) {
        }

        @Override
        public void onSetTrafficEventV2(List<TrafficEvent> trafficEvents) {
        }

        @Override
        public void onSetTurnType(int direction) {
        }

        @Override
        public void onShowCrossingEnlargement(String id, Drawable drawable, int type) {
        }

        @Override
        public void onShowHighwayFacilities(ArrayList<NavHighwayFacility> list) {
        }

        @Override
        public void onShowLanePicture(String text, LaneInfo info) {
        }

        @Override
        public void onShowLiveView(String s, Drawable drawable) {
        }

        @Override
        public void onShowMJO() {
        }

        @Override
        public void onShowNoParkHint(String title, String subTitle) {
        }

        @Override
        public void onShowTipText(String tipText) {
        }

        @Override
        public void onSpeedInfo(NavSpeedInfo speedInfo) {
        }

        @Override
        public void onStatusReset() {
        }

        @Override
        public void onStatusTextChange(String text) {
        }

        @Override
        public void onToast(int level, String tips) {
        }

        @Override
        public void onTraceIdChanged(String id) {
        }

        @Override
        public void onTrafficEventListChanged(List<TrafficEvent> list) {
        }

        @Override
        public void onTrafficResult(NavigationTrafficResult result) {
        }

        @Override
        public void onTunnelEntered() {
        }

        @Override
        public void onTunnelExited() {
        }

        @Override
        public void onTurnDirection(int direction, long[] intervals) {
        }

        @Override
        public void onZoomChanged(int zoomLevel, double distance, float rotate) {
        }
        @Override
        public void clearRouteLine() {
        }

        @Override
        public void hideMultiRoute() {
        }

        @Override
        public void hideNavTitle() {
        }

        @Override
        public void hideSpeedInfo(NavSpeedInfo speedInfo) {
        }

        @Override
        public boolean isMultiRouteVisible() {
            return false;
        }

        @Override
        public void onFacilities(ArrayList<NavHighwayFacility> facilities) {
        }

        @Override
        public void onNoFacilities() {
        }

        @Override
        public void resetState() {
        }

        @Override
        public void setCongestionInfo(String congestionInfo) {
        }

        @Override
        public void setFacilitiesInfo(ArrayList<NavHighwayFacility> facilities) {
        }

        @Override
        public void setLaneInfo(NavigationEventInfo laneInfo, int laneCount) {
        }

        @Override
        public void setNavigatingState(boolean navigating) {
        }

        @Override
        public void setNavigationEnabled(boolean enabled) {
        }

        @Override
        public void setParallelLaneInfo(int turnIndex, int laneCount) {
        }

        @Override
        public void setParallelRoadInfo(ParallelRoadInfo info) {
        }

        @Override
        public void setQuickBtnEnabled(boolean enabled) {
        }

        @Override
        public void setRemainInfo(int remainDistance, int remainTime) {
        }

        @Override
        public void setRouteArrow(int direction) {
        }

        @Override
        public void setRouteDistance(int distance) {
        }

        @Override
        public void setRouteTimeInfo(long timestamp, String text) {
        }

        @Override
        public void setSpeedLimit(int speedLimit) {
        }

        @Override
        public void setTrafficLevel(int level) {
        }

        @Override
        public void showArrivedEvent(NavArrivedEventBackInfo info) {
        }

        @Override
        public void showDestMarker(StreetViewOfDest data) {
        }

        @Override
        public void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {
        }

        @Override
        public void showMapElements(List<MapElementInfo> elements) {
        }

        @Override
        public void showMultiRoute() {
        }

        @Override
        public void showNavTitle(String title, String content) {
        }

        @Override
        public void showNextExit(int distance, String name) {
        }

        @Override
        public void showSpeedInfo(NavSpeedInfo speedInfo) {
        }
    }

    class NavigationInfo {
    }

    class TrafficInfo {
    }
}
