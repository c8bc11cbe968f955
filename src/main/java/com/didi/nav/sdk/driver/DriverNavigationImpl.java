/*
 * Implements driver navigation on top of the shared navigation presenter, turning order-page and
 * pick-up-page calls into presenter or navigation-adapter calls. Route searches pass through
 * navigationAdapter.changeDestination or syncRouteByIds with a search scene, and their callbacks
 * hand the first returned route, or an error message, back to the caller's listener. Many setters
 * either forward to a presenter method or record the value in a field that query methods such as
 * getNavigationState, canShowFullScreen and isMandatoryLocalNav read back. Most calls check
 * navigationAdapter for null first, so before an adapter exists they do nothing or return null,
 * zero or an empty value.
 */
package com.didi.nav.sdk.driver;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.didi.map.route.RouteData;
import com.didi.nav.sdk.common.model.RouteInfo;
import com.didi.nav.sdk.common.model.TimeRange;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.navigation.NavigationController;
import com.didi.nav.sdk.common.utils.SearchRouteUtils;
import com.didi.navi.outer.navigation.TrafficPushListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.DiDiNavigationPresenter;
import com.didi.nav.sdk.common.navigation.NavigationParams;
import com.didi.nav.sdk.common.navigation.RouteRequest;
import com.didi.nav.sdk.common.utils.TravelDetail;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.driver.voice.DriverNavigationManagerHolder;
import com.didi.navi.core.model.MatchedRouteInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationEvent;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

public class DriverNavigationImpl extends DiDiNavigationPresenter implements
        DriverNavigation {


   
    public DriverNavigationImpl(Context context,
                                DidiMap map,
                                NavigationParams options,
                                TravelDetail travelDetail) {
        super(context, map, options, travelDetail);

        // Runs after super(...) so the presenter is already built; the helper turns off the skin
        // manager and the night skin.
        zoomToFullRoute();
    }

    public DriverNavigationImpl(Context context,
                                DidiMap map,
                                NavigationParams options) {
        super(context, map, options);
        // Same skin switch-off as the other constructor; this one builds the presenter without a
        // TravelDetail.
        zoomToFullRoute();
    }



    /**
     * Searches a new route for a destination the driver chose, under the fixed driver-change
     * scene. Unlike the passenger variant it plays no voice and does not call
     * passengerRouteDestinationChanged. Without an adapter it returns at once and the listener is
     * never called.
     */
    @Override
    public void changeDestinationForDriver(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.RouteParam> routeParams
            , final RouteRequest.RouteRequestListener listener) {
        if (navigationAdapter == null) {
            return;
        }
        //司机修改目的地,退出当前已有全览模式
        if (isBigPictureShowing()) {
            hideBigPicture(true, "driverChangeDestination");
        }

        // The callback adapts the search for the listener: onStart is forwarded, onFinish does
        // nothing, and onResult reports the outcome.
        navigationAdapter.changeDestination(from, to, routeParams,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRIVER_CHANGE_DESTINATION,
                new NavigationCallbacks.RouteCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                // With a null listener the result is dropped; the search itself still runs.
                if (listener == null) {
                    return;
                }
                ArrayList<NaviRoute> routes = null;
                // errMessage starts empty, so a null wrapper leads to onFailure with an empty
                // string.
                String errMessage = "";
                if (searchRouteResultWrapper != null) {
                    routes = searchRouteResultWrapper.getRoutes();
                    errMessage = searchRouteResultWrapper.getErrMessage();
                }
                // Only the first route is reported, with the wrapper's recommend info; three
                // returned routes still give just routes.get(0) to onSuccess. routes can be
                // non-null only when the wrapper was, so reading getRecommendInfo here never meets
                // a null wrapper.
                if (routes != null && routes.size() > 0) {
                    listener.onSuccess(routes.get(0), searchRouteResultWrapper
                            .getRecommendInfo());
                } else {
                    listener.onFailure(errMessage);
                }
            }

            @Override
            public void onFinish() {

                
            }
        });
    }

    /**
     * Handles a passenger-triggered start or end change with the caller's scene. Before searching
     * it plays the manual voice prompt, leaves the overview and calls
     * passengerRouteDestinationChanged, in that order. Result handling matches
     * changeDestinationForDriver, and without an adapter the listener hears nothing.
     */
    @Override
    public void changeDestinationForPassenger(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.RouteParam> routeParams
            , NavigationAdapter.SearchNavigationRouteScene scene, final RouteRequest.RouteRequestListener listener) {
        if (navigationAdapter == null) {
            return;
        }
        DriverNavigationManagerHolder.getInstance().playManualVoice();

        //乘客修改目的地，退出当前已有全览模式
        if (isBigPictureShowing()) {
            hideBigPicture(true, "passengerChangeDestination");
        }

        passengerRouteDestinationChanged();

        navigationAdapter.changeDestination(from, to, routeParams, scene, new NavigationCallbacks.RouteCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                if (listener == null) {
                    return;
                }
                ArrayList<NaviRoute> routes = null;
                String errMessage = "";
                if (searchRouteResultWrapper != null) {
                    routes = searchRouteResultWrapper.getRoutes();
                    errMessage = searchRouteResultWrapper.getErrMessage();
                }
                if (routes != null && routes.size() > 0) {
                    listener.onSuccess(routes.get(0), searchRouteResultWrapper
                            .getRecommendInfo());
                } else {
                    listener.onFailure(errMessage);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Recalculates under the sync-passenger scene with null from, to and route parameters. Result
     * handling matches the other searches; with no adapter the listener is never called.
     */
    @Override
    public void syncPassengerRoute(final RouteRequest.RouteRequestListener listener) {
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.changeDestination(null,
                null,
                null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new NavigationCallbacks.RouteCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                if (listener == null) {
                    return;
                }
                ArrayList<NaviRoute> routes = null;
                String errMessage = "";
                if (searchRouteResultWrapper != null) {
                    routes = searchRouteResultWrapper.getRoutes();
                    errMessage = searchRouteResultWrapper.getErrMessage();
                }
                if (routes != null && routes.size() > 0) {
                    listener.onSuccess(routes.get(0), searchRouteResultWrapper
                            .getRecommendInfo());
                } else {
                    listener.onFailure(errMessage);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same sync-passenger search as syncPassengerRoute but with explicit endpoints; route
     * parameters stay null.
     */
    @Override
    public void syncRoute(NaviPoi from, NaviPoi to, final RouteRequest.RouteRequestListener listener) {
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.changeDestination(from,
                to,
                null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new NavigationCallbacks.RouteCallback() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                        if (listener == null) {
                            return;
                        }
                        ArrayList<NaviRoute> routes = null;
                        String errMessage = "";
                        if (searchRouteResultWrapper != null) {
                            routes = searchRouteResultWrapper.getRoutes();
                            errMessage = searchRouteResultWrapper.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            listener.onSuccess(routes.get(0), searchRouteResultWrapper
                                    .getRecommendInfo());
                        } else {
                            listener.onFailure(errMessage);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Syncs by point ids rather than points: null points and parameters go along with fromId, toId
     * and the passenger id. Unlike syncRoute it first calls passengerRouteDestinationChanged, as
     * the passenger change path does.
     */
    @Override
    public void syncRouteByIds(long fromId, long toId, String passengerID
            , final RouteRequest.RouteRequestListener listener) {
        if (navigationAdapter == null) {
            return;
        }
        passengerRouteDestinationChanged();
        navigationAdapter.syncRouteByIds(null,
                null,
                null, fromId, toId, passengerID,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new NavigationCallbacks.RouteCallback() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                        if (listener == null) {
                            return;
                        }
                        ArrayList<NaviRoute> routes = null;
                        String errMessage = "";
                        if (searchRouteResultWrapper != null) {
                            routes = searchRouteResultWrapper.getRoutes();
                            errMessage = searchRouteResultWrapper.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            listener.onSuccess(routes.get(0), searchRouteResultWrapper
                                    .getRecommendInfo());
                        } else {
                            listener.onFailure(errMessage);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    /**
     * Both senders drop their input without notice when no adapter exists; updateTrafficData
     * depends on this one.
     */
    @Override
    public void sendBytes(byte[] bytes) {
        if (navigationAdapter != null) {
            navigationAdapter.sendBytes(bytes);
        }
    }

    @Override
    public void sendEvent(NavigationEvent eventType) {
        if (navigationAdapter != null) {
            navigationAdapter.sendEvent(eventType);
        }
    }

    /**
     * Null before the adapter exists; getCarPosition reads its position from here.
     */
    @Override
    public MatchedRouteInfo getRouteModel() {
        return navigationAdapter != null ? navigationAdapter.getRouteModel() : null;
    }

    /**
     * Both queries return 0 without an adapter, so callers cannot tell that case apart from a real
     * 0.
     */
    @Override
    public int queryStatus(int autoCenterEngine) {
        return navigationAdapter != null ? navigationAdapter.queryStatus(autoCenterEngine) : 0;
    }

    @Override
    public int queryState(int navCoreStates) {
        return navigationAdapter != null ? navigationAdapter.queryState(navCoreStates) : 0;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        return navigationAdapter != null ? navigationAdapter.getRoutePoints() : null;
    }





    // 关闭换肤与夜间皮肤
    private void zoomToFullRoute() {

        // Both singletons are switched off; each constructor calls this once.
        SkinManager.getInstance().setEnabled(false);
        NightSkin.getInstance().setEnabled(false);
    }

    @Override
    public void playManualVoice() {
        // The same shared-holder call that changeDestinationForPassenger makes directly before its
        // search.
        DriverNavigationManagerHolder.getInstance().playManualVoice();
    }

    // ---- the order page's control of its navigation (DriverNavigation) ----

    private int routeMode;
    /**
     * Read together with fallbackEnabled by isMandatoryLocalNav, where any non-zero code counts.
     */
    private int errorCode;
    private boolean routeVisible = true;
    private boolean naviLineVisible = true;
    /**
     * Starts true and is what isMapInteractionEnabled reports; its setter keeps it in step with
     * setMapTouchEnabled.
     */
    private boolean mapInteractionEnabled = true;
    /**
     * Returned as-is by getNavigationState.
     */
    private int routeState;
    private boolean fallbackEnabled;
    private int screenState;
    private int mapState;
    /**
     * Gates canShowFullScreen together with the presence of a current route.
     */
    private boolean routeReady;
    /**
     * Endpoints recorded by setRoutePoints.
     */
    private LatLng routeStart;
    private LatLng routeEnd;
    private TrafficPushListener trafficPushListener;
    /**
     * The listener setters overwrite any listener stored before.
     */
    private DiDiNavigationContract.NavigationContract.OnNavigationListener navigationListener;
    private DiDiNavigationContract.NavigationContract.OnViewModeListener viewModeListener;
    private DiDiNavigationContract.NavigationContract.OnButtonListener buttonListener;
    private DiDiNavigationContract.NavigationContract.OnRouteListener routeListener;

    /**
     * LIGHT switches to light navigation; any other mode is handed to changeToFullNav as it is.
     */
    @Override
    public void setViewMode(NavigationAdapter.ViewMode viewMode) {
        if (viewMode == NavigationAdapter.ViewMode.LIGHT) {
            changeToLightNav();
        } else {
            changeToFullNav(viewMode);
        }
    }

    /**
     * Keeps the mode and applies it to the presenter as the pass-point navigation mode.
     */
    @Override
    public void setRouteMode(int mode) {
        routeMode = mode;
        setPassPointNavMode(mode);
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The adapter takes the inverse flag: setRouteVisible(false) calls setRouteClosed(true). The
     * field is set even when no adapter exists.
     */
    @Override
    public void setRouteVisible(boolean visible) {
        routeVisible = visible;
        if (navigationAdapter != null) {
            navigationAdapter.setRouteClosed(!visible);
        }
    }

    @Override
    public boolean isFullNav() {
        return isInFullNav2();
    }

    @Override
    public void setZoomLevel(int zoomLevel) {
        fullScreen(zoomLevel);
    }

    @Override
    public void setMapMode(int mapMode) {
        setCurNavViewType(mapMode);
    }

    @Override
    public boolean isMapInteractionEnabled() {
        return mapInteractionEnabled;
    }

    @Override
    public void setMapInteractionEnabled(boolean enabled) {
        // The field mirrors the value last given to setMapTouchEnabled, so isMapInteractionEnabled
        // can report it.
        mapInteractionEnabled = enabled;
        setMapTouchEnabled(enabled);
    }

    @Override
    public void setRouteState(int state) {
        routeState = state;
    }

    @Override
    public void setMapVisible(boolean visible) {
        onMapVisibility(visible);
    }

    @Override
    public void setFullScreenTime(int seconds) {
        setShowFullScreenTimeAtOnce(seconds);
    }

    /**
     * True whenever the adapter has no current route, and also when there is no adapter.
     */
    @Override
    public boolean isRouteUnavailable() {
        return getCurrentRoute() == null;
    }

    /**
     * Prefers the id of the adapter's current route; with none it falls back to the presenter's
     * getRouteId().
     */
    @Override
    public String getCurrentRouteId() {
        NaviRoute route = getCurrentRoute();
        return route != null ? route.getRouteId() : getRouteId();
    }

    /**
     * Returns a new empty list, not null, when no adapter exists.
     */
    @Override
    public List<Long> getRouteIds() {
        return navigationAdapter != null ? navigationAdapter.getOptionalNavRouteIds() : new ArrayList<Long>();
    }

    /**
     * Looks up timing for whatever id getCurrentRouteId resolves to.
     */
    @Override
    public RouteInfo getRouteInfo() {
        return getRouteInfo(getCurrentRouteId());
    }

    /**
     * Builds a new RouteInfo on each call and copies only the start and end time of the adapter's
     * TimeRange for that id; without an adapter the info keeps its default fields.
     */
    @Override
    public RouteInfo getRouteInfo(String routeId) {
        RouteInfo info = new RouteInfo();
        if (navigationAdapter != null) {
            TimeRange range = navigationAdapter.getRouteTime(routeId);
            info.startTime = range.startTime;
            info.endTime = range.endTime;
        }
        return info;
    }

    @Override
    public NaviRoute getCurrentRoute() {
        return navigationAdapter != null ? navigationAdapter.getCurrentRoute() : null;
    }

    /**
     * Returns false and changes nothing for a null route or a missing adapter. The adapter's
     * current route is set before updateRoute, so getCurrentRoute already returns the new route by
     * the time updateRoute runs with the reason tag "applyRoute".
     */
    @Override
    public boolean applyRoute(NaviRoute route) {
        if (route == null || navigationAdapter == null) {
            return false;
        }
        navigationAdapter.setCurrentRoute(route);
        updateRoute(route, "applyRoute");
        return true;
    }

    /**
     * Wraps raw RouteData in a NaviRoute: the numeric id becomes its string form (id 1024 gives
     * "1024"), and both the data and its points are attached before applyRoute takes over. A null
     * routeData returns early, and applyRoute's boolean is not passed on.
     */
    @Override
    public void setNaviRoute(RouteData routeData) {
        if (routeData == null) {
            return;
        }
        NaviRoute route = new NaviRoute();
        route.setRouteId(String.valueOf(routeData.id));
        route.setRouteData(routeData);
        route.setRoutePoints(routeData.points);
        applyRoute(route);
    }

    @Override
    public void setNaviLineVisible(boolean visible) {
        naviLineVisible = visible;
    }

    @Override
    public void setFallbackEnabled(boolean enabled) {
        fallbackEnabled = enabled;
    }

    @Override
    public void cancelRoute() {
        if (navigationAdapter != null) {
            navigationAdapter.cancelSearch();
        }
    }

    @Override
    public void setRouteChanged(boolean changed) {
        // routeChanged is inherited from the presenter; this method only writes it.
        routeChanged = changed;
    }

    @Override
    public void setScreenState(int state) {
        screenState = state;
    }

    @Override
    public void setMapState(int state) {
        mapState = state;
    }

    @Override
    public void setRouteReady(boolean ready) {
        routeReady = ready;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        setMapPadding(left, top, right, bottom);
    }

    /**
     * Needs both setRouteReady(true) and a current route: marked ready but with the adapter
     * holding no route gives false.
     */
    @Override
    public boolean canShowFullScreen() {
        return routeReady && !isRouteUnavailable();
    }

    @Override
    public int getNavigationState() {
        return routeState;
    }

    @Override
    public LatLng getCarPosition() {
        // Null when there is no adapter or the adapter has no matched route info.
        MatchedRouteInfo matched = getRouteModel();
        return matched != null ? matched.getPos() : null;
    }

    @Override
    public boolean isMandatoryLocalNav() {
        // Fallback enabled with error code 0 gives false; both conditions must hold.
        return fallbackEnabled && errorCode != 0;
    }

    @Override
    public void onOneKeyReport() {
        onClickReport();
    }

    /**
     * The adapter gets the fix first, then the presenter's default position is updated; that
     * second step runs even without an adapter.
     */
    @Override
    public void onLocationChanged(DIDILocation location) {
        if (navigationAdapter != null) {
            navigationAdapter.onLocationChanged(location);
        }
        updateDefaultPosition(location);
    }

    @Override
    public void setDependenciesView(ViewGroup dependView) {
        setDynamicDependenciesView(dependView);
    }

    @Override
    public void setStateQuery(DiDiNavigationContract.NavigationContract.StateQuery stateQuery) {
        // The state query is handed to the presenter as its map report window callback.
        setMapReportWindowCallBack(stateQuery);
    }

    @Override
    public void setNavigationListener(DiDiNavigationContract.NavigationContract.OnNavigationListener listener) {
        navigationListener = listener;
    }

    @Override
    public void setViewModeListener(DiDiNavigationContract.NavigationContract.OnViewModeListener listener) {
        viewModeListener = listener;
    }

    @Override
    public void setButtonListener(DiDiNavigationContract.NavigationContract.OnButtonListener listener) {
        buttonListener = listener;
    }

    @Override
    public void setRouteListener(DiDiNavigationContract.NavigationContract.OnRouteListener listener) {
        routeListener = listener;
    }

    @Override
    public void setPrimaryClickListener(View.OnClickListener listener) {
        // The primary click goes to the nav report callback and the secondary click to the
        // quick-setting listener.
        setNavReportClickCallback(listener);
    }

    @Override
    public void setSecondaryClickListener(View.OnClickListener listener) {
        setQuickSettingListener(listener);
    }

    @Override
    public void fitBounds(List<DidiMap.ViewBounds> viewBounds, int state, int top, int side, int bottomOffset, int bottomPadding) {
        if (navigationAdapter != null) {
            navigationAdapter.setViewBounds(viewBounds, state, top, side, bottomOffset + bottomPadding);
        }
    }

    @Override
    public void updateTrafficData(byte[] trafficData) {
        // Routed through sendBytes, so traffic data is dropped when no adapter exists.
        sendBytes(trafficData);
    }

    @Override
    public void showSafeNotify(String message) {
        setSafeNotifyJsonData(message);
    }

    @Override
    public void setTrafficForPushListener(TrafficPushListener listener) {
        trafficPushListener = listener;
    }

    @Override
    public void setStartLatLng(LatLng driverLatLng) {
        setLatLng(driverLatLng);
    }

    /**
     * Both endpoints are recorded, but only the end becomes the guideline destination.
     */
    @Override
    public void setRoutePoints(LatLng start, LatLng end) {
        routeStart = start;
        routeEnd = end;
        setGuidelineDest(end);
    }

    @Override
    public void destroy() {
        // Navigation is stopped on the presenter first, then the adapter is destroyed.
        stopNav();
        if (navigationAdapter != null) {
            navigationAdapter.destroy();
        }
    }

    private DiDiNavigationContract.Presenter.NavListener navPageListener;
    private DiDiNavigationContract.Presenter.NavView fullNavListener;
    private int navMode;
    private boolean routeGuideEnabled = true;
    private boolean lightNavEnabled;
    private String passengerRoutes;
    /**
     * Indexes 0 to 3 hold left, right, top, bottom, the order setBestViewMargins takes them in.
     */
    private final int[] bestViewMargins = new int[4];

    @Override
    public void setStartPoint(LatLng startPoint) {
        // Same presenter call as setStartLatLng.
        setLatLng(startPoint);
    }

    /**
     * A null POI is ignored. A non-null name overwrites the name on the caller's own NaviPoi
     * object, so the caller sees the change; a null name keeps the POI's current name. The POI and
     * its point then go to the presenter as navigation POI and guideline destination.
     */
    @Override
    public void addDestMarker(NaviPoi destPoi, String name) {
        if (destPoi == null) {
            return;
        }
        if (name != null) {
            destPoi.name = name;
        }
        setNavigationPoi(destPoi);
        setGuidelineDest(destPoi.point);
    }

    @Override
    public void setNavListener(DiDiNavigationContract.Presenter.NavListener listener) {
        navPageListener = listener;
    }

    @Override
    public void setFullNavListener(DiDiNavigationContract.Presenter.NavView listener) {
        fullNavListener = listener;
    }

    @Override
    public void setNavMode(int navMode) {
        // The field keeps the mode while the presenter receives it as the navigation scene.
        this.navMode = navMode;
        setNaviScene(navMode);
    }

    @Override
    public void setRouteGuideEnabled(boolean enabled) {
        routeGuideEnabled = enabled;
    }

    @Override
    public void setLightNavEnabled(boolean enabled) {
        lightNavEnabled = enabled;
        // Also tells the presenter whether to refresh while in light navigation.
        setRefreshWhenLightNav(enabled);
    }

    @Override
    public void setPassengerRoutes(String routes) {
        passengerRoutes = routes;
        // The raw routes string is kept and passed to the presenter's setRouteIds.
        setRouteIds(routes);
    }

    @Override
    public void setBestViewMargins(int left, int right, int top, int bottom) {
        bestViewMargins[0] = left;
        bestViewMargins[1] = right;
        bestViewMargins[2] = top;
        bestViewMargins[3] = bottom;
    }

    /**
     * Frames the map in two steps, with margins rearranged from the stored array. With left 10,
     * right 20, top 30, bottom 40, zoomAndOverView gets padding, 30, 20, 40 and leaves left out,
     * while zoomToRoutesWithBounds gets 10, 30, 20, 40. The second step runs only for a non-null,
     * non-empty point list and passes null, 0 and null for its other arguments.
     */
    @Override
    public void showBestView(List<com.didi.map.outer.model.MapElement> elements, List<LatLng> points, int padding) {
        zoomAndOverView(elements, padding, bestViewMargins[2], bestViewMargins[1], bestViewMargins[3]);
        if (points != null && !points.isEmpty()) {
            zoomToRoutesWithBounds(null, points, 0, null, bestViewMargins[0], bestViewMargins[2],
                    bestViewMargins[1], bestViewMargins[3]);
        }
    }

    /** What requests the order's routes for its trip views: the navigation's own route search. */
    @Override
    public NavigationController getMapView() {
        // A new controller is built on each call; it reads navigationAdapter when a request is
        // made, not when the controller is created.
        return new NavigationController() {
            @Override
            public void requestRouteWithListener(NaviPoi fromNaviPoi, NaviPoi toNaviPoi,
                    List<DriverRouteParamReq.RouteParam> routeParamsList, final RouteRequestListener listener) {
                // Adapts the wrapper-based search to the route-result listener: on success the
                // wrapper is converted with SearchRouteUtils.toRouteResult and its recommend info
                // passed along. The listener is not null-checked here, so it must be non-null.
                requestRoute(fromNaviPoi, toNaviPoi, routeParamsList, new RouteSearchListener() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onSuccess(SearchRouteResultWrapper end) {
                        listener.onSuccess(SearchRouteUtils.toRouteResult(end), end.getRecommendInfo());
                    }

                    @Override
                    public void onFailure(String msg) {
                        listener.onFailure(msg);
                    }
                });
            }

            @Override
            public void requestRoute(NaviPoi fromNaviPoi, NaviPoi toNaviPoi,
                    List<DriverRouteParamReq.RouteParam> routeParamsList, final RouteSearchListener listener) {
                // Unlike the other searches in this class, a missing adapter is reported to the
                // listener as a failure instead of being ignored.
                if (navigationAdapter == null) {
                    listener.onFailure("no navigation");
                    return;
                }
                // Uses the draw-nav scene, separate from the driver-change and sync-passenger
                // scenes the other searches use.
                navigationAdapter.changeDestination(fromNaviPoi, toNaviPoi, routeParamsList,
                        NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_NAV,
                        new NavigationCallbacks.RouteCallback() {
                            @Override
                            public void onStart() {
                                listener.onStart();
                            }

                            @Override
                            public void onResult(SearchRouteResultWrapper wrapper) {
                                // Success needs a non-null wrapper with a non-empty route list;
                                // otherwise SearchRouteUtils.getErrorMessage derives the message
                                // and may receive a null wrapper.
                                if (wrapper != null && wrapper.getRoutes() != null && !wrapper.getRoutes().isEmpty()) {
                                    listener.onSuccess(wrapper);
                                } else {
                                    listener.onFailure(SearchRouteUtils.getErrorMessage(wrapper));
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
            }
        };
    }

    /**
     * Kept apart from navigationListener: the two setNavigationListener overloads take different
     * listener types and fill different fields.
     */
    private DiDiNavigationContract.Presenter.NavigationListener bannerListener;

    @Override
    public void setNavigationListener(DiDiNavigationContract.Presenter.NavigationListener listener) {
        bannerListener = listener;
    }
}
