/*
 * Declares the driver-side navigation API that the order page and the pick-up page drive, on top
 * of the shared navigation contracts. Route searches (sync by points or ids, driver or passenger
 * destination change) report back through a RouteRequestListener. The remaining members set view,
 * map and route state, register listeners, or read back route data such as ids, timing, points and
 * the car position. DriverNavigationImpl implements it over the navigation presenter and its
 * adapter.
 */
package com.didi.nav.sdk.driver;

import android.view.View;
import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.route.RouteData;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.navigation.RouteRequest;
import com.didi.nav.sdk.common.model.RouteInfo;
import com.didi.navi.core.model.MatchedRouteInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationEvent;
import com.didi.navi.outer.navigation.TrafficPushListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.List;

public interface DriverNavigation extends DiDiNavigationContract.NavigationContract,
        DiDiNavigationContract.DiDiNavigationNavigation {

    /**
     * Matched route info for the car. getCarPosition reads its position from here, and the
     * implementation returns null when no adapter exists.
     */
    MatchedRouteInfo getRouteModel();

    // 获取到路线坐标
    List<LatLng> getRoutePoints();

    /**
     * Syncs by point ids plus a passenger id instead of by full points.
     */
    void syncRouteByIds(long fromId, long toId, String passengerID
            , RouteRequest.RouteRequestListener listener);

    void syncRoute(NaviPoi from, NaviPoi to, RouteRequest.RouteRequestListener listener);

    /**
     * 乘客端触发起终点修改
     * @param from 起点
     * @param to 终点
     * @param routeParams 算路参数
     */
    void changeDestinationForPassenger(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.RouteParam> routeParams,
      NavigationAdapter.SearchNavigationRouteScene scene, RouteRequest.RouteRequestListener listener);

    /**
     * Takes no scene, unlike the passenger variant: the implementation passes the driver-change
     * scene itself.
     */
    void changeDestinationForDriver(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.RouteParam> routeParams,
                                    RouteRequest.RouteRequestListener listener);

    /**
     * Re-syncs the passenger route with no endpoints or route parameters given.
     */
    void syncPassengerRoute(RouteRequest.RouteRequestListener listener);

    void sendEvent(NavigationEvent event);
    void sendBytes(byte[] bytes);
    /**
     * In the implementation both queries return 0 when no adapter exists.
     */
    int queryStatus(int autoCenterEngine);
    int queryState(int navCoreStates);

    // 订单页对导航的控制
    void setViewMode(NavigationAdapter.ViewMode viewMode);
    void setRouteMode(int mode);
    void setErrorCode(int errorCode);
    void setRouteVisible(boolean visible);
    boolean isFullNav();
    void setZoomLevel(int zoomLevel);
    void setMapMode(int mapMode);
    boolean isMapInteractionEnabled();
    void setMapInteractionEnabled(boolean enabled);
    void setRouteState(int state);
    void setMapVisible(boolean visible);
    void setFullScreenTime(int seconds);
    /**
     * True when there is no current route.
     */
    boolean isRouteUnavailable();
    String getCurrentRouteId();
    List<Long> getRouteIds();
    RouteInfo getRouteInfo();
    RouteInfo getRouteInfo(String routeId);
    NaviRoute getCurrentRoute();
    /**
     * Returns false when the route could not be applied, such as a null route.
     */
    boolean applyRoute(NaviRoute route);
    void setNaviRoute(RouteData routeData);
    void setNaviLineVisible(boolean visible);
    void setFallbackEnabled(boolean enabled);
    void setScreenState(int state);
    void setMapState(int state);
    void setRouteReady(boolean ready);
    void setPadding(int left, int top, int right, int bottom);
    /**
     * Requires the route to be marked ready and a current route to exist.
     */
    boolean canShowFullScreen();
    int getNavigationState();
    LatLng getCarPosition();
    /**
     * True only when fallback is enabled and a non-zero error code was set.
     */
    boolean isMandatoryLocalNav();
    void onOneKeyReport();
    void onLocationChanged(DIDILocation location);
    void setDependenciesView(ViewGroup dependView);
    void setStateQuery(DiDiNavigationContract.NavigationContract.StateQuery stateQuery);
    void setNavigationListener(DiDiNavigationContract.NavigationContract.OnNavigationListener listener);
    /**
     * Takes a presenter-level listener type and does not replace the listener set through the
     * other overload.
     */
    void setNavigationListener(DiDiNavigationContract.Presenter.NavigationListener listener);
    /** Drops the route search under way (the order's destination changed). */
    void cancelRoute();
    /** The order's route points changed: the next route search plans anew. */
    void setRouteChanged(boolean changed);
    void setViewModeListener(DiDiNavigationContract.NavigationContract.OnViewModeListener listener);
    void setButtonListener(DiDiNavigationContract.NavigationContract.OnButtonListener listener);
    void setRouteListener(DiDiNavigationContract.NavigationContract.OnRouteListener listener);
    void setPrimaryClickListener(View.OnClickListener listener);
    void setSecondaryClickListener(View.OnClickListener listener);
    void fitBounds(List<DidiMap.ViewBounds> viewBounds, int state, int top, int side, int bottomOffset, int bottomPadding);
    void updateTrafficData(byte[] trafficData);
    void showSafeNotify(String message);
    void setTrafficForPushListener(TrafficPushListener listener);
    RemainTrafficInfo getRemainTrafficInfo(long routeId);
    void setStartLatLng(LatLng driverLatLng);
    void setRoutePoints(LatLng start, LatLng end);
    void destroy();

    // 接驾页对导航的控制
    void setStartPoint(LatLng startPoint);
    void addDestMarker(NaviPoi destPoi, String name);
    void setNavListener(DiDiNavigationContract.Presenter.NavListener listener);
    void setFullNavListener(DiDiNavigationContract.Presenter.NavView listener);
    void setNavMode(int navMode);
    void setRouteGuideEnabled(boolean enabled);
    void setLightNavEnabled(boolean enabled);
    void setPassengerRoutes(String routes);
    /**
     * Margins arrive as left, right, top, bottom, unlike setPadding's left, top, right, bottom
     * order; showBestView reads them.
     */
    void setBestViewMargins(int left, int right, int top, int bottom);
    void showBestView(List<com.didi.map.outer.model.MapElement> elements, List<LatLng> points, int padding);
    // 算路请求者
    com.didi.nav.sdk.common.navigation.NavigationController getMapView();
}
