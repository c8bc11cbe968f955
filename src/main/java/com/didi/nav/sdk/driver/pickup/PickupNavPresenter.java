/*
 * Presents the pickup leg of a driver's order: the route runs from the driver's current location
 * to the order's start point, with live passenger markers and a choice between built-in and
 * external navigation. onStart reads the MapRouter parameters and creates the passenger marker
 * helper, then calls the base class. Route requests, navigation events and EventBus messages
 * arrive later through the overridden hooks and @Subscribe handlers, and onStop releases
 * everything. The base class owns navigationPresenter, markerManager, orderView and route state;
 * this class fills its hooks with pickup-specific points and camera framing. A request to open
 * full navigation during play-order mode is held in pendingRunnable and replayed when that mode
 * ends.
 */
package com.didi.nav.sdk.driver.pickup;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.didi.flp.utils.GeoUtils;
import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.map.setting.sdk.MapSettingManager;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.dispatch.NavEventDispatcher;
import com.didi.nav.sdk.common.model.Event;
import com.didi.nav.sdk.common.model.NamedLocation;
import com.didi.nav.sdk.common.model.PointInfo;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.DebugUtils;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.OmegaEvent;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.NavDetailEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.data.event.PassengerMultiRoutesEvent;
import com.didi.nav.sdk.driver.data.event.PlayOrderEvent;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.psglocation.PsgLocationPoller;
import com.didi.nav.sdk.driver.psglocation.PassengerMarkerManager;
import com.didi.nav.sdk.driver.psglocation.PassengerMarkersBasic;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverOmegaUtils;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.NavExperiment;
import com.didi.nav.sdk.driver.utils.PickupNavChecker;
import com.didi.nav.sdk.driver.utils.RouteChecker;
import com.didi.nav.sdk.driver.utils.ThirdNavUtils;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.AroundInfo;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didi.navi.outer.navigation.NaviSettings;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.MapNaviDailyDataControl;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.MapRouterParams;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.RouteMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PickupNavPresenter extends BaseOrderBusinessPresenter<Event>
        implements SendoffTripContract.Presenter {

    private static final String TAG = "PickupBPV2";

    /**
     * Created in onStart and destroyed and nulled in onStop. Every use outside onStart checks it
     * for null, so late callbacks after onStop do nothing.
     */
    private PassengerMarkersBasic passengerMarkers;

    private MapRouter mapRouter;
    /**
     * Holds one deferred startFinalNav call made while play-order mode was active.
     * onPlayOrderEvent runs it when that mode ends. onStop, changeToLightView and
     * onEndPointChanged clear it so that a later end event cannot open navigation. It is volatile
     * because it is written and read from several callback paths.
     */
    private volatile Runnable pendingRunnable;

    /**
     * Pickup point of the order. It is set from mapRouter's start point in onStart and replaced
     * when the passenger moves the pickup. getDestPoint, getStartPoi and getOrderNamedLocation
     * prefer it over mapRouter.getStartPoint().
     */
    private NaviPoi startPoi = null;
    private SendoffTripView routeRequester;

    /**
     * Toggle read by isNaviLineDrawn; while it is still null (before onStart) that method returns
     * false.
     */
    private Toggle passengerApollo;

    private CountDownTimer countDownTimer = null;

    /**
     * Receives polled passenger locations. It records and logs them, moves the passenger markers
     * relative to the pickup point and current route, and may reframe the camera.
     */
    private PsgLocationPoller.PassengerInfoCallback passengerInfoCallback = new PsgLocationPoller.PassengerInfoCallback() {
        @Override
        public void onResult(List<PassengerInfo> locations) {
            // Results that arrive after navigation stopped are dropped so that no markers are
            // drawn on a stopped page.
            if (isStopped()) {
                NavLog.log(TAG, "onPassengerLocationChange, but is isStopNav, return");
                return;
            }
            if (locations != null && locations.size() > 0) {
                DriverConfig.recordPassengerUpdate(mapRouter, "pickup", orderId);
                DriverConfig.recordPassengerShow(mapRouter, "pickup", orderId);
                DriverConfig.logPassengerLocations(locations, orderId, false);
                if (locations != null && !locations.isEmpty() && passengerMarkers != null) {
                    if (navigationPresenter == null) {
                        return;
                    }
                    // Needs navigationPresenter for the route info and the navigating flag, which
                    // is why a null presenter returns early above.
                    passengerMarkers.updatePassengerLocations(locations, getDestPoint(),
                            navigationPresenter.getRouteInfo(),
                            navigationPresenter.isNavigating(), orderId);

                    // Reframes the camera only on the light view and only when auto-recentering is
                    // off. Full navigation and auto-recenter manage the camera themselves.
                    if (!isInFullNav() && !autoRecenter) {
                        PickupNavPresenter.this.zoomToBestView();
                    }
                }
            }
        }
    };

    /**
     * Best-view weight given to passenger markers in showBanner. A negative value keeps passenger
     * markers out of the best-view set. It is read from DriverConfig when the object is built; the
     * constructor argument with the same name only goes to the superclass.
     */
    private int distanceApollo = DriverConfig.getPassengerMarkerDistance();

    /**
     * Remaining route distance from the latest onLeftDistanceChanged. It stays -1 until the first
     * update, which isWithinLimit treats as not yet known.
     */
    private int leftDistance = -1;

    private final RouteChecker routeChecker = new RouteChecker();

    public PickupNavPresenter(BaseOrderContract.OrderView orderView, String orderId, int distanceApollo) {
        super(orderView, orderId, distanceApollo);
        this.orderId = orderId;
    }

    /**
     * Becomes true only when the custom config JSON holds hide_dest_name_control equal to 1. When
     * true, neither showRouteDetail nor addMarkerBeforeRequest adds the destination marker.
     */
    private boolean hideDestName = false;

    @Override
    public void onStart(MapRouterParams mapParam) {
        mapRouter = (MapRouter) mapParam;
        String customConfig = mapRouter.getCustomConfig();
        if(!TextUtils.isEmpty(customConfig)){
            // A missing or non-numeric key throws JSONException, which is logged and leaves
            // hideDestName false.
            try {
                JSONObject jsonObject = new JSONObject(customConfig);
                hideDestName = jsonObject.getInt("hide_dest_name_control") == 1;
            } catch (JSONException e) {
                NavLog.log(TAG, "mapCustomConfig exception:" + e);
            }
        }
        NavLog.log(TAG, "onStart(), hideDestName = " + hideDestName);
        // The marker callback below re-runs showBanner on every add or remove, so the best-view
        // element set always matches the passenger markers currently on the map.
        passengerMarkers = new PassengerMarkersBasic(context, 1,
                DriverConfig.getPassengerLocationConfig(mapParam),
                DriverConfig.getPassengerMarkerConfig(mapParam),
                orderView, orderId);
        passengerMarkers.setMarkerCallback(new PassengerMarkerManager.MarkerCallback() {
            @Override
            public void onAddMarker(Marker marker, List<Marker> currentMarkers) {
                showBanner("onAddMarker", currentMarkers);
            }

            @Override
            public void onRemoveMarker(String orderId, List<Marker> currentMarkers) {
                showBanner("onRemoveMarker", currentMarkers);
            }

            @Override
            public void onRemoveAllMarkers() {
                showBanner("onRemoveAllMarkers", null);
            }
        });
        // startPoi and pickupAddress are filled before super.onStart, so the pickup-point getters
        // already return the order start point from then on.
        if (mapRouter != null && mapRouter.getStartPoint() != null) {
            startPoi = toNaviPoi(mapRouter.getStartPoint());
            pickupAddress = mapRouter.getStartPoint().name;
            DIDILocation didiLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
            if (didiLocation != null && startPoi != null && startPoi.point != null) {
                int distance = (int) GeoUtils.distance(
                        didiLocation.getLongitude(),
                        didiLocation.getLatitude(),
                        startPoi.point.longitude,
                        startPoi.point.latitude);
                NavLog.log(TAG, "gps and order start point, distance:" + distance
                        + ", g:" + didiLocation + ", s:" + startPoi.point);
                // A gap above 100000 (as returned by GeoUtils.distance) between the last GPS fix
                // and the order start point sends a map_remote_order_bt event with both
                // coordinates. Nothing else changes.
                if (distance > 100000) {
                    OmegaEvent.create("map_remote_order_bt")
                            .put("g_lng", didiLocation.getLongitude())
                            .put("g_lat", didiLocation.getLatitude())
                            .put("s_lng", startPoi.point.longitude)
                            .put("s_lat", startPoi.point.latitude)
                            .put("orderid", orderId)
                            .put("distance", distance)
                            .send();
                }
            }
        }

        OmegaExtParams.setSourcePage(1);
        DriverOmegaUtils.setOrderSourcePage(orderId, "pick");
        DriverOmegaUtils.traceNavPageShow(context, orderId, 1);
        // Runs after mapRouter, passengerMarkers and startPoi are set and after the page-source
        // tracing, so the base class starts with this presenter fully prepared.
        super.onStart(mapParam);
        startCountDown();
        // The first passenger location request. Later requests are made from
        // onLeftDistanceChanged.
        passengerMarkers.requestPassengerInfo(TAG + "-onStart", passengerInfoCallback);
        passengerApollo = DriverConfig.getPlayPriorityToggle();
        NavLog.log(TAG, "onStart()");
    }

    @Override
    protected int getOrderStatus() {
        return NavSource.NORMAL_NAV.getValue();
    }

    @Override
    public void onStop() {
        // Cleared first so that a play-order end event arriving after stop finds nothing to run.
        pendingRunnable = null;
        NavLog.log(TAG, "onStop set pendingRunnable null");
        startPoi = null;
        DriverOmegaUtils.reset();
        DriverOmegaUtils.clearOrder(orderId);

        cancelCountDown();
        if (passengerMarkers != null) {
            // The helper is destroyed before its callback is detached and the field is nulled;
            // every later null check then skips passenger work.
            passengerMarkers.destroy();
            passengerMarkers.setMarkerCallback(null);
            passengerMarkers = null;
        }
        passengerInfoCallback = null;
        if (navigationPresenter != null) {
            // Detaches the listener installed in initNavParamsBeforeRequest so navigation events
            // no longer reach this presenter. super.onStop runs only after all pickup state is
            // released.
            navigationPresenter.setNavListener((DiDiNavigationContract.Presenter.NavListener) null);
        }

        routeRequester = null;
        super.onStop();
        NavLog.log(TAG, "onStop()");
    }

    @Override
    public void onDistanceChanged(int distance) {
        super.onDistanceChanged(distance);
        // Each distance change reframes the camera and restarts the guide trace, logging a guide
        // show with type 1.
        zoomToBestView();
        DriverOmegaUtils.resetGuideTrace();
        DriverOmegaUtils.traceGuideShow(orderId, 1, 1);
    }


    @Override
    public void onSpeedChanged(int speedType) {
        super.onSpeedChanged(speedType);
        // speedType 2 is traced as a guide show and 1 as a guide click, both with type 2. Other
        // values are only passed to the superclass.
        if (speedType == 2) {
            DriverOmegaUtils.traceGuideShow(orderId, 1, 2);
        } else if (speedType == 1) {
            DriverOmegaUtils.traceGuideClick(orderId, 1, 2);
        }

    }

    @Override
    protected void showRouteDetail(LatLng startPointLatLng, List<NavigationNodeDescriptor> wayPoints, String recommendInfo) {
        NavLog.log(TAG, "addMarker, latLng:" + startPointLatLng + ", wayPoints:" + wayPoints + ", recommendInfo:" + recommendInfo);
        // Puts the start marker at the route start with weight 99, followed by the
        // passenger-configured route markers from getMarkerList.
        navigationPresenter.setStartPoint(startPointLatLng);
        markerManager.addStartMarker(startPointLatLng, 99);
        markerManager.addRouteMarkers(getMarkerList());
        if (mapRouter.getEndPoint() != null && !hideDestName) {
            NaviPoi dstPoi = toNaviPoi(mapRouter.getEndPoint());
            // The destination poi's uid is cleared before it is passed to addDestMarker; the
            // marker is skipped when hideDestName is set.
            dstPoi.uid = null;
            navigationPresenter.addDestMarker(dstPoi, (String) null);
        }
        //添加乘客端的起点
        if (passengerMarkers != null) {
            passengerMarkers.addStartMarker(mapRouter, true, startPointLatLng);
        }
    }

    @Override
    protected void onArrive(AroundInfo morAroundInfo) {
        // Only valid arrival info is forwarded to MapRouter; null or invalid info is ignored.
        if (mapRouter != null && morAroundInfo != null
                && morAroundInfo.isValid()) {
            mapRouter.onArriveInfo(morAroundInfo.getInfo());
        }
    }

    /**
     * Converts MapRouter route markers to PointInfo with a fixed count of 99, keeping the start
     * and end indexes and skipping null entries. It returns null, not an empty list, when there
     * are no markers. For example, three markers with one null give a list of two.
     */
    protected List<PointInfo> getMarkerList() {
        List<RouteMarker> pbMarkers = mapRouter.getRouteMarkers();
        if (pbMarkers != null && pbMarkers.size() > 0) {
            List<PointInfo> markerList = new ArrayList<>();
            for (int i = 0; i < pbMarkers.size(); i++) {
                RouteMarker marker = pbMarkers.get(i);
                if (marker != null) {
                    PointInfo pi = new PointInfo();
                    pi.position = copyLatLng(marker.point);
                    pi.startIndex = marker.startIndex;
                    pi.count = 99;
                    pi.endIndex = marker.endIndex;
                    markerList.add(pi);
                }
            }
            return markerList;
        }
        return null;
    }

    @Override
    protected void onStartNavFlag(boolean isStart) {
        // When starting, a pre-order never opens full navigation. Otherwise a pass-way order or
        // the auto-start setting opens it automatically, and anything else leaves the light view.
        // A stop request always goes through startFinalNavAuto(false).
        if (isStart) {
            if (isPreOrder()) {
                NavLog.log(TAG,
                        "isPreOrder, not go startFinalNav");
            } else {
                if (isPassWayOrder()) {
                    NavLog.log(TAG, "startNav pass way order");
                    startFinalNavAuto(true);
                } else if (isAutoStartNav()) {
                    NavLog.log(TAG, "startNav auto start nav");
                    startFinalNavAuto(true);
                } else {
                    NavLog.log(TAG, "not go startFinalNav");
                }
            }
        } else {
            startFinalNavAuto(false);
        }
    }

    @Override
    protected boolean isWaitingPickup() {
        // The boolean passed to PickupNavChecker.isNearPickup is true on every call in this class.
        return PickupNavChecker.isNearPickup(context, getDestPoint(), getOrderAddress(), true);
    }

    @Override
    protected TripTypeEnum getTripType() {
        return TripTypeEnum.PICKUP;
    }

    private boolean isPreOrder() {
        return mapRouter != null && mapRouter.isPreOrder();
    }

    @Override
    protected boolean isJustToPickup() {
        return false;
    }

    private boolean isPassWayOrder() {
        return mapRouter != null && mapRouter.isPassWayOrder();
    }

    @Override
    protected void changeToLightView() {
        super.changeToLightView();
        pendingRunnable = null;
        NavLog.log(TAG, "changeToLightView set pendingRunnable null");
    }

    private void startFinalNavAuto(boolean isAuto) {
        // Always passes checkPlayOrderMode true, so every entry is deferred while play-order mode
        // is on.
        startFinalNav(isAuto, true);
    }

    /**
     * 进入完整导航页面
     */
    private void startFinalNav(final boolean isAuto, boolean checkPlayOrderMode) {
        // While the host is in play-order mode, the call is stored instead of run. The stored
        // runnable calls back with checkPlayOrderMode false, so the replay goes ahead even if the
        // mode is still reported as active.
        if (orderView != null && orderView.getHost() != null && checkPlayOrderMode) {
            boolean playOrderMode = orderView.getHost().getPlayOrderMode();

            NavLog.log(TAG,
                    "startFinalNav in playOrderMode==> isAuto = " + isAuto +
                            " playOrderMode=" + playOrderMode +
                            " checkPlayOrderMode=" + checkPlayOrderMode);

            if (playOrderMode) {
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startFinalNav(isAuto, false);
                    }
                };
                return;
            }
        }
        // 顺路单，口选三方不能生效。(不更新UI、不mock三方结果进入三方导航)

        if (isPassWayOrder()) {
            // Pass-way orders skip every external-navigation choice and always use built-in
            // navigation.
            startNavigation(isAuto);
            return;
        }
        // A navigation path saved in settings applies only when it was saved for this same order
        // id. For example, path "local" saved for this order starts built-in navigation, any other
        // path saved for it goes to startThirdNav, and a path saved for another order is ignored.
        String navPathForOrder = MapSettingManager.getInstance(context)
                .getNavPathForOrder();
        String navPathOrderId = MapSettingManager.getInstance(context)
                .getNavPathOrderId();
        NavLog.log(TAG, "startFinalNav navPathForOrder=" +
                navPathForOrder + " navPathOrderId=" + navPathOrderId + " orderId=" + orderId);
        if (!TextUtils.isEmpty(navPathForOrder) && TextUtils.equals(navPathOrderId, orderId)) {
            if (TextUtils.equals("local", navPathForOrder)) {
                NavLog.log(TAG, "choonse LOCAL_NAVI form navi detail...");
                startNavigation(isAuto);
            } else {
                startThirdNav(isAuto, navPathForOrder);
            }
        } else if (needShowNavSelect()) {
            // With no usable per-order choice, the selection dialog comes next; otherwise the
            // global local-navigation setting, and as a last resort the path from XOrderManager.
            DriverSettingFunctions.showNavSelect(context, orderId, isAuto, false);
        } else if (isLocalNavi()) {
            startNavigation(isAuto);
        } else {
            startThirdNav(isAuto, XOrderManager.getInstance().getNavPath(context));
        }
    }

    private void startThirdNav(boolean isAuto, String selectedNavPath) {
        // When ThirdNavUtils classifies the path as one of the two providers checked here, the
        // pickup falls back to built-in navigation. It dispatches the forced-navigation text event
        // and traces the rejection.
        if (ThirdNavUtils.isBaidu(selectedNavPath)) {
            NavLog.log(TAG, "startFinalNav reject baidu");
            resetDistanceApollo();
            startNavigation(isAuto);
            DriverOmegaUtils.traceThirdNavRejected(orderId, selectedNavPath);
        } else if (ThirdNavUtils.isAmap(selectedNavPath)) {
            NavLog.log(TAG, "startFinalNav reject amap");
            resetDistanceApollo();
            startNavigation(isAuto);
            DriverOmegaUtils.traceThirdNavRejected(orderId, selectedNavPath);
        } else {
            // Any other path launches the external app toward the pickup location and address.
            // Without a location nothing is launched.
            NamedLocation namedLocation = getOrderNamedLocation();
            if (namedLocation != null) {
                ThirdNavUtils.launchThirdNav(context, selectedNavPath, namedLocation.getPosition(), namedLocation.getAddress(), isAuto, orderId);
            }
        }

    }

    /**
     * Used when the driver explicitly picks an app from OpenNavEvent. Unlike startThirdNav it
     * rejects no provider, and it leaves full navigation first so the built-in and external
     * guidance do not run together.
     */
    private void startSelectedThirdNav(boolean isAuto, String selectedNavPath) {
        NavLog.log(TAG, "startFinalNav selectedNavPath=" + selectedNavPath);
        if (isPassWayOrder()) {
            startNavigation(isAuto);
            return;
        }
        final NamedLocation namedLocation = getOrderNamedLocation();
        if (namedLocation != null) {
            if (isInFullNav()) {
                NavLog.log(TAG, "go third Nav stop d fullNav");
                changeToLightView();
            }
            ThirdNavUtils.launchThirdNav(context, selectedNavPath, namedLocation.getPosition(), namedLocation.getAddress(), isAuto, orderId);

        }
    }

    @Override
    protected boolean isPickupStarted() {
        return routeChecker.checkRoute(navigationPresenter, context, orderId);
    }

    @Override
    protected void startNavigation(boolean isAuto) {
        // Built-in navigation starts only when MapRouter is set, navigation to the pickup is not
        // blocked and, when the wait check is enabled, the driver is not already near the pickup.
        // Any failed check returns silently.
        if (mapRouter == null) {
            return;
        }
        if (PickupNavChecker.isNavBlocked(context, getDestPoint(), getOrderAddress(), true)) {
            return;
        }
        if (waitCheckEnabled) {
            if (PickupNavChecker.isNearPickup(context, getDestPoint(), getOrderAddress(), true)) {
                return;
            }
        }

        if(directEntrance) {
            DriverOmegaUtils.traceEntrance(context, orderId, "1");
        }

        // MapRouter is told navigation started only after the superclass has started it.
        super.startNavigation(isAuto);
        mapRouter.onStartNav();
        NavLog.logDebug(TAG, "MapNaviDailyDataControl.isOpenCollection():"
                        + MapNaviDailyDataControl.isOpenCollection());
    }

    private void resetDistanceApollo() {
        // Despite its name it only dispatches a text event (map_nav_force_to_didi_by_pick) telling
        // the driver that built-in navigation was forced. It needs a context to read the string.
        if (context != null) {
            onDismissNavEvent(
                    DisplayUtils2.createTextEvent(context.getResources().getString(R.string.map_nav_force_to_didi_by_pick)));
        }
    }

    @Override
    protected BaseOrderContract.RouteRequester getView() {
        // The view is built lazily on first use from the navigation map view, so
        // navigationPresenter must exist by then.
        if (routeRequester == null) {
            routeRequester = new SendoffTripView(navigationPresenter.getMapView());
        }
        return routeRequester;
    }

    @Override
    protected LatLng getCurrentLatLng() {
        return DisplayUtils2.getLocationLatLng(context);
    }

    @Override
    protected LatLng getDestPoint() {
        // For pickup, the destination is the order's start point. The modified startPoi wins;
        // otherwise the point is read from MapRouter each call.
        if (startPoi != null && startPoi.point != null) {
            return startPoi.point;
        }
        return toLatLng(mapRouter.getStartPoint());
    }

    @Override
    protected NaviPoi getEndPoi() {
        // Returns a new poi holding only the driver's current location. The local variable shadows
        // the startPoi field, which is left untouched.
        NaviPoi startPoi = new NaviPoi();
        startPoi.point = getCurrentLatLng();
        return startPoi;
    }

    @Override
    protected NaviPoi getStartPoi() {
        if (startPoi != null) {
            return startPoi;
        }
        return toNaviPoi(mapRouter.getStartPoint());
    }

    private LatLng getDestLatLng() {
        // Order end point, read from MapRouter on each call.
        return toLatLng(mapRouter.getEndPoint());
    }

    @Override
    protected NamedLocation getOrderNamedLocation() {
        // Name and uid come from startPoi when it has a point, so a passenger-modified pickup is
        // reported with its new address.
        if (startPoi != null && startPoi.point != null) {
            return new NamedLocation(startPoi.point, startPoi.name, startPoi.uid);
        } else {
            return toNavRoutePoint(mapRouter.getStartPoint());
        }
    }

    private String getOrderAddress() {
        String orderAddress;
        // A non-empty pickupAddress (set in onStart or by a passenger change) wins. Otherwise the
        // MapRouter start point's name is used, and "" when there is no router or start point.
        if (!TextUtils.isEmpty(pickupAddress)) {
            orderAddress = pickupAddress;
        } else {
            orderAddress = mapRouter != null && mapRouter.getStartPoint() != null ?
                    mapRouter.getStartPoint().name : "";
        }
        return orderAddress;
    }

    @Override
    protected void initNavParamsBeforeRequest() {
        NavLog.log(TAG, "initNavParamsBeforeRequest");
        if (passengerMarkers != null) {
            // Passenger info parameters are attached before the route request so polling has them
            // for the coming route.
            passengerMarkers.setPassengerInfoProvider(orderView, DriverConfig.getPassengerInfoParams(mapRouter));
        }
        NaviSettings.setPickupMode(true);
        navigationPresenter.setNavMode(0);
        // Route guidance is turned off for pass-way orders and on otherwise.
        navigationPresenter.setRouteGuideEnabled(!isPassWayOrder());
        navigationPresenter.setNavListener(new DiDiNavigationContract.Presenter.NavListener() {
            @Override
            public void onNavEvent(Event event) {
                if(null!= event){
                    // Events with id 17 are also traced with the current route id before the usual
                    // dispatch.
                    if(event.getEventId() == 17){
                        DriverOmegaUtils.traceNaviInfo(orderId,
                                (navigationPresenter == null) ? "" : navigationPresenter.getRouteId(),
                                event.getData(),
                                "pickup");
                    }
                }
                // While navigating every event is dispatched. Before navigation only events of
                // type 1 are, so light-view banners show just that type.
                if (navigationPresenter.isNavigating()) {
                    onDismissNavEvent(event);
                } else {
                    if (event.getType() == 1) {
                        onDismissNavEvent(event);
                    }
                }
            }

            @Override
            public void onPassCrossing() {
                NavLog.log(TAG, "onPassCrossing");
                // Crossings are only forwarded to NavEventDispatcher.
                NavEventDispatcher.dispatchPassCrossing();
            }

            @Override
            public void onNavInfo(String naviInfo) {

            }
        });
        navigationPresenter.setFullNavListener(new DiDiNavigationContract.Presenter.NavView() {
            @Override
            public void onFullNav(boolean isFull) {
                // Full-navigation switches are passed to the passenger markers, which may draw
                // differently in each mode.
                if (passengerMarkers != null) {
                    passengerMarkers.setFullNav(isFull);
                }
            }
        });
        // Listeners and modes are set first, then markers are placed so the first best view
        // already covers them.
        addMarkerBeforeRequest();
    }

    /**
     * 在追尾拿导航路线之前，添加能进入最佳展示区域的marker。
     */
    private void addMarkerBeforeRequest() {
        NavLog.log(TAG, "addMarkerBeforRequest");
        if (markerManager != null) {
            // The start marker goes at the pickup point with weight 99, and showBanner then
            // rebuilds the best-view set with no passenger markers yet.
            markerManager.addStartMarker(getDestPoint(),
                    99);
            showBanner("addMarkerBeforRequest", null);
        }

        if (mapRouter.getEndPoint() != null && !hideDestName) {
            navigationPresenter.addDestMarker(toNaviPoi(mapRouter.getEndPoint()), (String) null);
        }

        // The last known GPS fix seeds the car position before any route exists; without a fix the
        // default position is left alone.
        DIDILocation mapCarLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (mapCarLocation != null && navigationPresenter != null) {
            NavLog.log(TAG, "addMarkerBeforRequest updateDefaultPosition location="
                    + mapCarLocation);
            navigationPresenter.updateDefaultPosition(mapCarLocation);
        }
    }

    /**
     * Builds the element set for the destination best view: the start marker with weight 200, plus
     * each non-null passenger marker with distanceApollo when that is 0 or more. For example, with
     * distanceApollo -1 and two passenger markers, only the start marker is sent. locationSource
     * and positions go only into the log.
     */
    private void showBanner(String locationSource, List<Marker> currentMarkers) {
        if (navigationPresenter == null) {
            return;
        }
        StringBuilder loc = new StringBuilder();
        loc.append("source:");
        loc.append(locationSource);
        loc.append(", distanceApollo:");
        loc.append(distanceApollo);
        Map<MapElement, Integer> showMarkers = new HashMap<>();

        if (markerManager != null && markerManager.getStartMarker() != null) {
            showMarkers.put(markerManager.getStartMarker(), 200);
            loc.append(", start:" + markerManager.getStartMarker().getPosition());
        }
        if (distanceApollo >= 0) {
            if (currentMarkers != null) {
                for (Marker marker : currentMarkers) {
                    if (marker != null) {
                        showMarkers.put(marker, distanceApollo);
                        loc.append(", psg:" + marker.getPosition());
                    }

                }
            }
        }
        NavLog.log(TAG, "notifyElementsInDestBestView  locs:" + loc.toString());
        navigationPresenter.setElementsInDestBestView(showMarkers, false);
    }

    /**
     * 重新更新NaviLine 逻辑
     */
    @Override
    protected void updateNaviLine(List<NavigationNodeDescriptor> wayPoints) {
        // The wayPoints argument is not used. The line is redrawn with multi-route on and main
        // route index -1, and broadcasting follows the saved broadcast mode.
        navigationPresenter.setLightNavEnabled(true);
        NaviSettings.setMultiRouteEnabled(true);
        navigationPresenter.setNaviLineVisible(true);
        navigationPresenter.setMainRouteIndex(-1);
        NaviSettings.setBroadcastMode(MapSettingManager.getInstance(context)
                .getBroadcastMode());

    }

    /**
     * 停止导航
     *
     * @param destArrive boolean
     */
    @Override
    protected void onEndPointChanged(boolean destArrive, LatLng currentPoint) {
        // Clears any deferred full-navigation start before stopping the MapRouter navigation
        // service.
        pendingRunnable = null;
        NavLog.log(TAG, "closeFullNav set pendingRunnable null");
        if (mapRouter != null) {
            // 停止导航服务
            mapRouter.onStopNav();
        }
        // On arrival with a known position the arrival may be reported to the driver side; a
        // normal finish instead dispatches the finish text event.
        if (destArrive) {
            if (currentPoint != null) {
                passArriveDestToDriver(currentPoint);
            }
        } else {
            onDismissNavEvent(new Event(context.getResources().getString(R.string.nav_finish_text)));
        }
    }

    @Override
    protected void onLeftDistanceChanged(int leftDistance) {
        // Saved for isWithinLimit and forwarded to MapRouter. Each update also triggers a fresh
        // passenger location request.
        this.leftDistance = leftDistance;
        if (mapRouter != null) {
            mapRouter.onLeftDistanceChanged(leftDistance);
        }
        // 剩余距离更新时，主动更新乘客位置
        if (passengerMarkers != null) {
            passengerMarkers.requestPassengerInfo(TAG + "-onLeftDis", passengerInfoCallback);
        }
    }

    @Override
    protected void onTripStateUpdated(int lastStatus, int currentStatus) {
        if (mapRouter != null) {
            mapRouter.onTripStateChanged(lastStatus, currentStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent event) {
        if (orderView == null) {
            return;
        }
        // A null event hides the message view, the same as an event whose show flag is off.
        if (event != null && event.isShow()) {
            orderView.showMsgView();
        } else {
            orderView.hideMsgView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassengerMultiRoutesEvent(PassengerMultiRoutesEvent event) {
        // Only a non-empty route string replaces the passenger routes and starts a sync through
        // routeCallback.
        if (event != null && !TextUtils.isEmpty(event.getRoutes())) {
            navigationPresenter.setPassengerRoutes(event.getRoutes());
            navigationPresenter.syncPassengerRoute(routeCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavDetailEvent(NavDetailEvent event) {
        DriverSettingFunctions.openNavSetting(context, orderId, false, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent event) {
        if (context != null && event != null) {
            // With the external-navigation experiment off, every open request follows the normal
            // startFinalNav decision. With it on, an empty or "local" path also does, and any
            // other path launches that app directly.
            boolean isExpOpen = NavExperiment.getInstance().isThirdNavEnabled();
            if (isExpOpen) {
                String selectedNavPath = event.getNavPath();
                NavLog.log(TAG, "onOpenNavEvent path = " + selectedNavPath);
                if (TextUtils.isEmpty(selectedNavPath) || TextUtils.equals(selectedNavPath, "local")) {
                    startFinalNavAuto(event.isAuto());
                } else {
                    startSelectedThirdNav(event.isAuto(), selectedNavPath);
                }
            } else {
                startFinalNavAuto(event.isAuto());
            }
        }
    }

    /**
     * 接乘算修改目的地的事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationByPassengerEvent(ModifyDestinationEvent event){
        if (event != null && event.getLocation() != null) {
            // isDestModified is set whenever the event has a location, even when that location has
            // no position.
            isDestModified = true;
            NamedLocation loc = event.getLocation();
            if (loc != null && loc.getPosition() != null) {
                DriverOmegaUtils.setOrderSourcePage(orderId, "pick");
                // The new pickup replaces pickupAddress and startPoi before the view and route are
                // updated, so every pickup getter returns the new point.
                pickupAddress = loc.getAddress();
                startPoi = toNaviPoi(loc);
                orderView.setStartAddress(pickupAddress);
                orderView.setRouteHint(context.getResources().getString(R.string.nav_wait_normal_route));
                // Requests a new route from the driver's current position (getEndPoi) to the new
                // pickup, with null route params from getRouteParams.
                navigationPresenter.changeDestinationForPassenger(getEndPoi(), startPoi, getRouteParams(), event
                        .getExtra(), routeCallback);
            }
        }
    }

    /**
     * 收到播单模式的消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayOrderEvent(final PlayOrderEvent event) {
        NavLog.log(TAG, "onPlayOrderEvent playOrderEvent=" + event);

        // Only an end-of-play-order event acts. It reframes the camera, runs any deferred
        // full-navigation start and then clears it so it runs once.
        if (event != null && !event.isStart()) {
            zoomToBestView();
            if (pendingRunnable != null) {
                pendingRunnable.run();
                NavLog.log(TAG, "receive end playorder event and run pendingRunnable");
                pendingRunnable = null;
            }
        }
    }

    /**
     * 是否自动进入导航页
     *
     * @return
     */
    private boolean isAutoStartNav() {
        return context != null && XOrderManager.getInstance().isAutoStartNav(context);
    }

    @Override
    protected void onDismissNavEvent(Event event) {
        if (event != null) {
            NavEventDispatcher.dispatch(event);
        }
    }

    @Override
    protected void setPlayOrderMode(boolean isPlayOrderMode) {
        if (orderView == null) {
            return;
        }
        // Entering play-order mode also turns autoRecenter on. Leaving it is skipped while the bar
        // is expanded, and the view state goes back to normal only when autoRecenter is off.
        if (isPlayOrderMode) {
            orderView.setPlayOrderState(true, 2);
            enterPlayOrderMode();
            autoRecenter = true;
        } else {
            if (!isBarExpanded) {
                // 退出播单模式
                exitPlayOrderMode();
                if (!autoRecenter) {
                    orderView.setPlayOrderState(false, 1);
                }
            }

        }
    }

    @Override
    protected void zoomToBestView() {
        NavLog.log(TAG,
                "zoomToBestView topMargin:" + topMargin + " bottomMargin:" + currentBottomMargin);
        // Without a route the frame is fitted to points. With a route it uses the pickup and
        // passenger markers with margins: play-order mode uses a fixed top margin of 100 and the
        // host's play-order bottom margin, otherwise the current top and bottom margins.
        if (navigationPresenter != null) {
            int playOrderBottomMargin = 0;
            boolean isInPlayoderMode = false;
            if (orderView != null && orderView.getHost() != null) {
                isInPlayoderMode = orderView.getHost().getPlayOrderMode();
                playOrderBottomMargin = orderView.getHost().getPlayOrderBottomMargin();
            }
            List<LatLng> otherPoints = null;
            if (passengerMarkers != null) {
                otherPoints = passengerMarkers.getPassengerPoints();
            }
            NavLog.log(TAG, "zoomToBestView ==> isInPlayoderMode=" + isInPlayoderMode
                    + " playOrderBottomMargin=" + playOrderBottomMargin);
            if (route == null) {
                NavLog.log(TAG, "zoomToBestView ==> currentRoute is null");
                zoomToBestViewWithNoRoute(otherPoints);
            } else {
                if (isInPlayoderMode) {
                    navigationPresenter.setBestViewMargins(paddingLeft, paddingRight,
                            100, playOrderBottomMargin);
                    // 播单模式下的设置
                    navigationPresenter.showBestView(getStartPoiFixed(), otherPoints, -1);
                } else {
                    navigationPresenter.setBestViewMargins(paddingLeft, paddingRight,
                            topMargin, currentBottomMargin);
                    navigationPresenter.showBestView(getStartPoiFixed(), otherPoints, -1);
                }

            }
        }
    }

    private void zoomToBestViewWithNoRoute(List<LatLng> otherPoints) {
        NavLog.log(TAG, "zoomToBestViewWithNoRoute");
        // Collects passenger points, the driver position and the pickup point, keeping only
        // positions that DisplayUtils2.isValid accepts, and fits the camera to whatever remains.
        List<LatLng> currentPoints = new ArrayList<>();
        if (otherPoints != null && !otherPoints.isEmpty()) {
            currentPoints.addAll(otherPoints);
        }
        LatLng mapCarPoint = getCurrentLatLng();
        if (DisplayUtils2.isValid(mapCarPoint)) {
            currentPoints.add(mapCarPoint);
        }
        LatLng destLatLng = getDestPoint();
        if (DisplayUtils2.isValid(destLatLng)) {
            currentPoints.add(destLatLng);
        }
        fitRoutePoints(currentPoints);
    }

    @Override
    protected List<MapElement> getStartPoiFixed() {
        // Elements the best view must keep on screen: the start marker when present, then all
        // current passenger markers.
        List<MapElement> startPois = new ArrayList<>();
        if (markerManager != null && markerManager.getStartMarker() != null) {
            startPois.add(markerManager.getStartMarker());
        }
        if (passengerMarkers != null) {
            startPois.addAll(passengerMarkers.getPassengerMarkers());
        }
        return startPois;
    }

    private boolean isCityAllowed() {
        // Allowed only when the arrive callback is enabled, the country code is exactly "NG" and
        // the city flag is exactly "1". Any empty or different value gives false.
        if (!DriverConfig.isArriveCallbackEnabled() ||
                TextUtils.isEmpty(DriverConfig.getCountryCode()) ||
                TextUtils.isEmpty(DriverConfig.getCityFlag()) ||
                !DriverConfig.getCountryCode().equals("NG") ||
                !DriverConfig.getCityFlag().equals("1")) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isDistanceAllow(LatLng driverLatLng) {
        // Measures from the pickup point to the given position, or to the current location when
        // none is given. leftDis stays 0 when the pickup point or every location is missing, so it
        // then passes whenever the configured arrive distance is at least 0. For example, 80
        // against 100 passes and 150 fails.
        int leftDis = 0;
        LatLng destLatLng = getDestPoint();
        if (destLatLng != null) {
            if (driverLatLng == null) {
                LatLng locLatLng = DisplayUtils2.getLocationLatLng(context);
                if (locLatLng == null) {
                    leftDis = 0;
                } else {
                    leftDis = (int) DisplayUtils2.getDistance(destLatLng.longitude, destLatLng.latitude, locLatLng.longitude, locLatLng.latitude);
                }
            } else {
                leftDis = (int) DisplayUtils2.getDistance(destLatLng.longitude, destLatLng.latitude, driverLatLng.longitude, driverLatLng.latitude);
            }
        }

        int arrdv_distance = DriverConfig.getArriveDistance();
        boolean result = true;
        if (leftDis <= arrdv_distance) {
            result = true;
        } else {
            result = false;
        }
        NavLog.log(TAG, "isDistanceAllow:leftDis=" + leftDis +
                ", arrdv_distance=" + arrdv_distance + ", " + result);

        return result;
    }

    private void passArriveDestToDriver(LatLng currentPoint) {
        NavLog.log(TAG, "passArriveDestToDriver: ");
        // The driver side is notified only with a context, an allowed city and a distance within
        // the arrive limit. Debug builds show a toast for either outcome.
        if (context != null && isCityAllowed() && isDistanceAllow(currentPoint)) {
            if (DebugUtils.isDebug()) {
                ToastUtils.showToast(context, "OKOKOK回调给司机端了");
            }
            NavLog.log(TAG, "passArriveDestToDriver: to driver");
            mapRouter.onArriveDest(orderId);
        } else {
            NavLog.log(TAG, "not passArriveDestToDriver: to driver");
            if (DebugUtils.isDebug()) {
                ToastUtils.showToast(context, "NONONO没法回调给司机端了");
            }
        }
    }

    private void startCountDown() {
        if (DriverConfig.isRouteReportEnabled()) {
            // When route reporting is enabled, a one-shot 10-second timer (ticks ignored) reports
            // whether the route was shown by then. cancelCountDown in onStop stops it if the page
            // ends first.
            countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    DriverOmegaUtils.traceRouteShown("pickup",
                            isRouteShown ? "yes" : "no", orderId);
                }
            };
            countDownTimer.start();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private boolean isWithinLimit() {
        // A limit of 0 or less disables the check. Otherwise the distance must be known and at
        // most the limit: with limit 500, 300 passes, 800 fails and -1 fails.
        int limit = DriverConfig.getLeftDistanceLimit();
        if (limit > 0) {
            if (leftDistance == -1) {
                return false;
            }
            if (leftDistance > limit) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean isNaviLineDrawn() {
        // True only when the toggle is allowed, its normal_pickup parameter is non-zero and the
        // current biz id appears in the comma-separated bizType parameter. For example, bizType
        // "7,12" matches biz id 12 but not 1.
        Toggle apolloManager = passengerApollo;
        if (apolloManager == null) {
            return false;
        }
        if (apolloManager.isAllowed()) {
            int needIncreasePlayPriority = apolloManager.getExperiment().getParam("normal_pickup", 0);
            if (needIncreasePlayPriority != 0) {
                String bizId = NavConfig.getInstance().getBizId() + "";
                String needHintBizId = apolloManager.getExperiment().getParam("bizType", "");
                if (!TextUtils.isEmpty(needHintBizId)) {
                    String[] bizs = needHintBizId.split(",");
                    if (bizs != null && bizs.length > 0) {
                        for (String biz : bizs) {
                            if (TextUtils.equals(bizId, biz)) {
                                NavLog.log(TAG, "needIncreasePlayPriority hint Biz=" + biz);
                                return true;
                            }

                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected boolean isPickupPage() {
        return true;
    }

    @Override
    protected int getPageType() {
        return 1;
    }

    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        // Null route params are also what changeDestinationForPassenger receives.
        return null;
    }

    @Override
    protected String getSceneName() {
        return "pick_up";
    }

    @Override
    protected void onOrderStatusChanged(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /** The pickup page's banners are the navigation's events. */
    @Override
    protected void showBanner(Event event) {
        // This overload only dispatches the event; the private showBanner(String, List) handles
        // the best-view markers.
        onDismissNavEvent(event);
    }

    @Override
    protected void onNaviInfoChanged(NavigationInfo naviInfo) {
        NavLog.log(TAG, "onNaviInfoChanged " + naviInfo);
    }

    @Override
    protected void setTipVisible(boolean visible) {
        if (orderView != null) {
            orderView.setBarVisible(visible, 0);
        }
    }

    @Override
    protected void showPickupPoint(boolean forceFrameAll, LatLng driverLatLng) {
        zoomToBestView();
    }

    @Override
    protected boolean isTripActive() {
        return active;
    }

    @Override
    protected void setTripActive(boolean tripActive) {
        active = tripActive;
    }

    /** The route starts at the driver. */
    @Override
    protected LatLng getStartLatLng() {
        return getCurrentLatLng();
    }

    /** The route ends at the pickup point. */
    @Override
    protected LatLng getEndLatLng() {
        return getDestPoint();
    }

    @Override
    protected void onPickupReached() {
        // Reaching the pickup stops navigation and may report arrival at the current position.
        // onTripFinished instead shows the finish text.
        onEndPointChanged(true, getCurrentLatLng());
    }

    @Override
    protected void onTripFinished() {
        onEndPointChanged(false, getCurrentLatLng());
    }

    @Override
    protected NamedLocation getPickupLocation() {
        return getOrderNamedLocation();
    }

    @Override
    protected String getTripTitle() {
        return getOrderAddress();
    }
}
