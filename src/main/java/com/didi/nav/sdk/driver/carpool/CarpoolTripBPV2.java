/*
 * Drives the map and voice guidance for a carpool trip order. onStart stores the CarpoolOrderData,
 * picks the title and hands control to the base presenter; the order's trip step then selects
 * behaviour throughout. Step 0 is treated as pickup, with navi mode 1 and markers drawn before the
 * route request. Passenger points become the route params and order points that feed routing, and
 * way points from the route drive markers, zoom and the next-point index. Starting navigation goes
 * through startNav, which in play-order mode parks itself in pendingRunnable until a
 * PlayOrderEvent with isStart false arrives. Most methods read order without a null check, so
 * onStart must run first.
 */
package com.didi.nav.sdk.driver.carpool;

import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.model.NamedLocation;
import com.didi.nav.sdk.common.model.NavMessage;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.data.event.PlayOrderEvent;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.order.trip.RouteRequestAdapter;
import com.didi.nav.sdk.driver.voice.VoicePlayer;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.PickupNavChecker;
import com.didi.nav.sdk.driver.utils.TripTracker;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didi.navi.outer.navigation.NavigationGlobal;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.sdk.util.collection.ListUtils;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.CarpoolOrderData;
import com.didichuxing.map.maprouter.sdk.base.MapRouterParams;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the base presenter hooks it receives EventBus events on the main thread (destination
 * change, play order, message view, open nav), so it must be registered with the bus for those
 * handlers to fire.
 */
public class CarpoolTripBPV2 extends BaseOrderBusinessPresenter<NavMessage> implements CarpoolTripContract.TripListener {

    private static final String TAG = "CarpoolTripBPV2";
    /**
     * Assigned only in onStart; getTripType, getEndPoi, getNaviMode, getRouteParams and others
     * dereference it directly.
     */
    private CarpoolOrderData order;
    private RouteRequestAdapter tripView;
    private String statusText;
    /**
     * Holds one deferred startNav(isAuto, false); a newer deferral replaces it, and it is dropped
     * by changeToLightView, onEndPointChanged and onStop.
     */
    private Runnable pendingRunnable;
    /**
     * Last list passed to showRouteDetail, kept even when no markers are drawn; its first node's
     * index drives zoom and onOpenNavEvent.
     */
    private List<NavigationNodeDescriptor> wayPoints;
    /**
     * Filled by addMarkerBeforeRequest with valid passenger positions only; used to widen the
     * no-route camera bounds.
     */
    private List<LatLng> carpoolPoints;
    /**
     * Fetched in onStart; until then isCarpoolEnabled returns false.
     */
    private Toggle apolloToggle;

    // 上次状态为 1 时，收起时使用车队样式的栏
    private boolean wasWaitingService = false;
    /**
     * Same object as orderView, viewed through the play-order interface.
     */
    private CarpoolTripContract.PlayOrderHost playOrderHost;

    public CarpoolTripBPV2(BaseOrderContract.OrderView orderView, String orderId,
                                      int sceneType) {
        super(orderView, orderId, sceneType);
        // The cast throws ClassCastException unless the supplied view also implements
        // PlayOrderHost.
        playOrderHost = (CarpoolTripContract.PlayOrderHost) orderView;
    }

    @Override
    protected void showRouteDetail(LatLng centroid, List<NavigationNodeDescriptor> wayPointList, String endPoiID) {
        // Cached before the markerManager check so getWayPointIndex and onOpenNavEvent still see
        // the latest way points.
        wayPoints = wayPointList;
        if (markerManager == null) {
            return;
        }
        if (wayPointList != null && wayPointList.size() > 0) {
            List<LatLng> latLngs = toLatLngList(wayPointList);

            // Modes come from the passenger points and are sized to the full node list;
            // getWayPointModes returns all zeros when the passenger count differs.
            int[] wayPointsModes = getWayPointModes(wayPointList.size());
            NavLog.d(TAG, "addMarker, wayPointList:" + latLngs + ", wayPointsModes:" + formatWayPointModes(wayPointsModes));
            // 如果途经点和起点一致, 要去除一个
            for (int i = 0; i < latLngs.size(); i++) {
                LatLng wayPoint = latLngs.get(i);
                if (wayPoint != null && wayPoint.equals(centroid)) {
                    latLngs.remove(i);
                    int[] temp = new int[wayPointsModes.length - 1];
                    for (int index = 0, j = 0; j < wayPointsModes.length; j++) {
                        if (i != j) {
                            temp[index++] = wayPointsModes[j];
                        }
                    }
                    wayPointsModes = temp;
                    NavLog.d(TAG, "addMarker, 去重后：wayPointList:" + latLngs + ", wayPointsModes:"
                            + formatWayPointModes(wayPointsModes));
                    break;
                }
            }
            markerManager.showMarkers(latLngs, 99, wayPointsModes);
        }
        // Step 1 only marks the centroid; steps 0 and 2 draw the end marker and also give the
        // presenter the order's end POI; any other step draws way points only.
        if (order.getTripStep() == 1) {
            markerManager.showMarkerAt(centroid, 98);
        } else if (order.getTripStep() == 0 || order.getTripStep() == 2) {
            NavLog.d(TAG, "addMarker, showBindRoadEndMarker:" + centroid + ", EndPoint:" + order.getEndPoint());
            markerManager.showEndMarker(centroid);
            if (order.getEndPoint() != null) {
                NaviPoi endPoi = toNaviPoi(order.getEndPoint());
                navigationPresenter.setEndNaviPoi(endPoi);
            }
        }
    }

    /**
     * Entry point: order is assigned first because everything below reads it.
     */
    public void onStart(OrderInfo data) {
        order = (CarpoolOrderData) data;
        TripTracker.record(orderNo, order.getTripStep() == 0 ? "pickup" : "trip");
        List<com.didichuxing.map.maprouter.sdk.base.PassengerPoint> poi = order.getPassengerPoints();
        // The title is the first passenger point's name, falling back to the end point name when
        // there are no passenger points.
        if (poi != null && poi.size() > 0) {
            statusText = poi.get(0).getName();
        } else {
            statusText = order.getEndPoint().name;
        }
        // Step 0 sets source page 1 and step 2 sets 2; step 1 leaves the current value.
        if (order.getTripStep() == 0) {
            OmegaExtParams.setSourcePage(1);
        } else if (order.getTripStep() == 2) {
            OmegaExtParams.setSourcePage(2);
        }
        // Auto play is turned on only when getRouteParams yields null, that is, when the order has
        // no passenger points.
        playOrderHost.setAutoPlay(getRouteParams() == null);
        orderView.setSubtitle(context.getResources().getString(R.string.nav_wait_carpool_route));
        // The base start gets no router params; this presenter supplies its points through the
        // overridden getters instead.
        super.onStart((MapRouterParams) null);
        apolloToggle = DriverConfig.getApolloToggle();
        NavLog.d(TAG, "onStart(), TripStep: " + order.getTripStep());

    }

    @Override
    protected TripTypeEnum getTripType() {
        return order.getTripStep() == 0 ? TripTypeEnum.PICKUP : TripTypeEnum.SENDOFF;
    }

    @Override
    protected BaseOrderContract.RouteRequester getView() {
        if (tripView == null) {
            tripView = new RouteRequestAdapter(navigationPresenter.getMapView());
        }
        return tripView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationByPassengerEvent(ModifyDestinationEvent modifyDestinationEvent) {
        if (modifyDestinationEvent == null ||
                modifyDestinationEvent.getLocation() == null ||
                order == null ||
                !ListUtils.isNotEmpty(order.getPassengerPoints())) {
            return;
        }
        // Set before the position check, so an event whose location lacks a position still marks
        // the destination as modified without rerouting.
        isDestModified = true;
        NamedLocation newLocation = modifyDestinationEvent.getLocation();
        if (newLocation == null || newLocation.getPosition() == null) {
            return;
        }
        // The current route request is cancelled before asking for a new one from the
        // screen-center start to the new destination; the result arrives through routeCallback.
        navigationPresenter.cancelRoute();
        TripTracker.record(orderNo, order.getTripStep() == 0 ? "pickup" : "trip");
        statusText = newLocation.getName();
        orderView.setStatusText(statusText);
        orderView.setSubtitle(context.getResources().getString(R.string.nav_wait_normal_route));
        navigationPresenter.changeDestinationForPassenger(getStartPoi(), toNaviPoi(newLocation),
                getRouteParams(), modifyDestinationEvent.getExtra(), routeCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayOrderEvent(PlayOrderEvent playOrderEvent) {
        NavLog.d(TAG, "onPlayOrderEvent playOrderEvent=" + playOrderEvent);
        if (playOrderEvent != null && !playOrderEvent.isStart()) {
            zoomToBestView();
            if (pendingRunnable != null) {
                pendingRunnable.run();
                NavLog.d(TAG, "receive end playorder event and run pendingRunnable");
                pendingRunnable = null;
            }
        }
    }

    private void startNav(final boolean isAuto, boolean checkPlayOrderMode) {
        // While the host is in play-order mode, the call is parked as a retry that skips this
        // check and is run later by onPlayOrderEvent.
        if (orderView != null && orderView.getHost() != null && checkPlayOrderMode
                && orderView.getHost().getPlayOrderMode()){
            NavLog.d(TAG, "startNav in playOrderMode isAuto=" + isAuto + "checkPlayOrderMode=" + checkPlayOrderMode);
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    startNav(isAuto, false);
                }
            };
            return;
        }

        boolean gotoFinalNavi = false;
        // 1. 如果是预下单订单不进行自动导航
        if (order.isPreOrder() && isAuto) {
            NavLog.d(TAG, "startNav: isPreOrder");
            return;
        }

        // 2. 如果命中车队顺路区域，不进行自动导航
        gotoFinalNavi = !order.isRegionCarpool() || !isAuto
                // 3. 如果有x单，不进入车队顺路态
                || XOrderManager.getInstance().isXOrderActive(context);
        if (gotoFinalNavi) {
            // With third-party navi and the out-of-region setting on, the driver gets a navigation
            // selector instead of entering full navigation directly.
            if (isThirdPartyNavi() && DriverConfig.isOutOfRegionEnabled()) {
                DriverSettingFunctions.showNavSelect(context, orderNo, true, true);
            } else {
                changeToFullNav(isAuto);
            }
        }

        NavLog.d(TAG, "startNav:isAuto(" + isAuto
                + "),isRegionCarpool(" + order.isRegionCarpool()
                + "),gotoFinalNavi:" + gotoFinalNavi);
    }

    @Override
    protected NaviPoi getEndPoi() {
        return toNaviPoi(order.getEndPoint());
    }

    @Override
    protected NaviPoi getDestinationPoi() {
        return getEndPoi();
    }

    @Override
    protected NamedLocation getPickupLocation() {
        // The pickup location is the order's end point, the same place getEndPoi uses.
        return toNavRoutePoint(order.getEndPoint());
    }

    @Override
    protected int getNaviMode() {
        // Navi mode is 1 for step 0 and 3 for every other step.
        return order.getTripStep() == 0 ? 1 : 3;
    }

    @Override
    protected int getOrderStatus() {
        return NavSource.CAR_POOL_NAV.getValue();
    }

    @Override
    protected void changeToLightView() {
        // Leaving for the light view drops any parked start so navigation is not launched
        // afterwards.
        super.changeToLightView();
        pendingRunnable = null;
        NavLog.d(TAG, "changeToLightView set pendingRunnable null");
    }

    @Override
    protected void initNavParamsBeforeRequest() {
        // Single-route planning; order points come from buildNaviRouteParams and may be null when
        // no passenger point has point info.
        NavigationGlobal.setMultiRouteEnabled(false);
        navigationPresenter.setRouteVisible(true);
        navigationPresenter.setMapMode(1);
        navigationPresenter.setOrderPoints(buildNaviRouteParams());
        navigationPresenter.setAutoZoom(true);
        navigationPresenter.setNavListener(new DiDiNavigationContract.Presenter.NavListener() {
            @Override
            public void onText(String word) {
            }

            @Override
            public void onMessage(NavMessage msg) {
                // Every occurrence of the pass-point wording in the message is replaced with the
                // destination wording before playback.
                String srcStr = context.getResources().getString(R.string.map_router_carpool_passpoint);
                String dstStr = context.getResources().getString(R.string.map_router_carpool_dest);
                String text = msg.getText().replace(srcStr, dstStr);
                msg.setText(text);

                // 全程导航中全部播报，否则只播报类型为 1 的车队提醒语音
                if (navigationPresenter.isFullNav()) {
                    VoicePlayer.play(msg);
                } else {
                    if (msg.getVoiceType() == 1) {
                        VoicePlayer.play(msg);
                    }
                }
            }

            @Override
            public void onPassCrossing() {
                NavLog.d(TAG, "onPassCrossing");
                VoicePlayer.stop();
            }
        });

        // Runs after the listener and map settings are in place; it draws only for step 0.
        addMarkerBeforeRequest();
    }

    private void addMarkerBeforeRequest() {
        if (markerManager == null || order == null) {
            return;
        }
        // Markers before the request are drawn only for step 0.
        if (order.getTripStep() != 0) {
            return;
        }

        // The last known location is pushed into the presenter so the camera and route start from
        // the current position.
        DIDILocation latestLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (latestLocation != null && navigationPresenter != null) {
            NavLog.d(TAG, "addMarkerBeforRequest updateDefaultPosition location=" + latestLocation);
            navigationPresenter.onLocationChanged(latestLocation);
        }

        // Points that are null, lack a position, or have a zero latitude or longitude are skipped.
        // The field is replaced only when passenger points exist, so an order with none keeps the
        // previous list.
        if (order.getPassengerPoints() != null && order.getPassengerPoints().size() > 0) {
            List<com.didichuxing.map.maprouter.sdk.base.PassengerPoint> passengerLocations = order.getPassengerPoints();
            carpoolPoints = new ArrayList<>();
            for (com.didichuxing.map.maprouter.sdk.base.PassengerPoint location : passengerLocations) {
                if (location != null && location.getPosition() != null
                        && location.getPosition().longitude != 0 && location.getPosition().latitude != 0) {
                    LatLng carpoolLatLng = new LatLng(location.getPosition().latitude, location.getPosition().longitude);
                    carpoolPoints.add(carpoolLatLng);
                }
            }
            NavLog.d(TAG, "addMarkerBeforRequest add carpool markers latLngs=" + carpoolPoints);
            markerManager.showMarkers(carpoolPoints, 99, getWayPointModes(passengerLocations.size()));
        }

        if (order.getEndPoint() != null) {
            navigationPresenter.setEndNaviPoi(toNaviPoi(order.getEndPoint()));
        }
    }

    /**
     * False when the toggle is missing or not allowed, or before onStart. Otherwise step 0 reads
     * experiment param carpool_pickup and other steps read carpool_send, and a value of 0 means
     * off.
     */
    protected boolean isCarpoolEnabled() {
        if (apolloToggle == null || !apolloToggle.isAllowed() || order == null) {
            return false;
        }
        if (order.getTripStep() == 0) {
            return apolloToggle.getExperiment().getParam("carpool_pickup", 0) != 0;
        } else {
            return apolloToggle.getExperiment().getParam("carpool_send", 0) != 0;
        }
    }

    @Override
    protected boolean isNaviLineDrawn() {
        return true;
    }

    @Override
    protected void changeToFullNav(boolean userClick) {
        if (order == null) {
            return;
        }
        if (PickupNavChecker.isNavBlocked(context,
                toLatLng(order.getEndPoint()),
                order.getEndPoint().name,
                true)) {
            return;
        }
        if (naviBackupHit
                && PickupNavChecker.isNearPickup(context,
                toLatLng(order.getEndPoint()),
                order.getEndPoint().name,
                true)) {
            return;
        }
        if (trackingEnabled) {
            TripTracker.record(context, orderNo, "2");
        }
        super.changeToFullNav(userClick);
        order.onFullNavStart();
        // The start announcement is played only outside region carpool, and the out-of-region text
        // is used when that setting is on.
        if (!order.isRegionCarpool()) {
            String text = DriverConfig.isOutOfRegionEnabled() ?
                    context.getResources().getString(R.string.map_router_car_pool_start_nav_out_tts) :
                    context.getResources().getString(R.string.map_router_car_pool_start_nav_tts);
            showBanner(new NavMessage(text));
        }
    }

    @Override
    protected void updateNaviLine(List<NavigationNodeDescriptor> nodes) {
        navigationPresenter.setFallbackEnabled(true);
        NavigationGlobal.setWayPointNavigation(true);
        navigationPresenter.setRouteChanged(true);
        NavigationGlobal.setDynamicRouteEnabled(false);
        if (nodes != null && !nodes.isEmpty()) {
            NavigationNodeDescriptor wayPoint = nodes.get(0);
            if (wayPoint != null) {
                navigationPresenter.setNextPointIndex(wayPoint.index);
            } else {
                navigationPresenter.setNextPointIndex(-1);
            }
        } else {
            navigationPresenter.setNextPointIndex(-1);
        }
    }

    /**
     * Step 1 reports wait_service and every other step in_service; before onStart it reports
     * unknown.
     */
    protected String getServiceState() {
        if (order != null) {
            return order.getTripStep() == 1 ? "wait_service" : "in_service";
        }
        return "unknown";
    }

    @Override
    protected void onNaviInfoChanged(NavigationInfo naviInfo) {

    }

    @Override
    protected void showBanner(NavMessage msg) {
        VoicePlayer.play(msg);
    }

    /**
     * Returns the first cached way point's index, or -1 when none is cached or it is null; zoom
     * mode 2 uses it as the focus.
     */
    private int getWayPointIndex() {
        if (wayPoints != null && wayPoints.size() > 0) {
            NavigationNodeDescriptor node = wayPoints.get(0);
            if (node != null) {
                NavLog.d(TAG, ",WayPoint index:" + node.index);
                return node.index;
            }
        }
        return -1;
    }

    @Override
    protected void zoomToBestView() {
        NavLog.d(TAG, "zoomToBestView"
                + " topMargin:" + topMargin
                + " bottomMargin:" + currentBottomMargin
                + " currentRoute=" + route);

        boolean playOrderMode = false;
        int playOrderMargin = 0;
        if (playOrderHost != null && playOrderHost.getHost() != null) {
            playOrderMode = playOrderHost.getHost().getPlayOrderMode();
            playOrderMargin = playOrderHost.getHost().getPlayOrderBottomMargin();
        }

        if (route == null) {
            if (playOrderMode) {
                zoomToBestViewWithNoRoute(paddingTop, defaultBottomMargin, paddingLeft, playOrderMargin);
            } else {
                zoomToBestViewWithNoRoute(paddingTop, defaultBottomMargin, topMargin, currentBottomMargin);
            }
        } else {
            if (playOrderMode) {
                if (navigationPresenter != null) {
                    navigationPresenter.setPadding(paddingTop, defaultBottomMargin, paddingLeft, playOrderMargin);
                    navigationPresenter.showBestView(null, null, -1);
                }
            } else {
                zoomByMode(2);
            }
        }
    }

    /**
     * The parameters share names with fields and shadow them here. Bounds cover the screen center
     * when valid, the carpool points, and the end point.
     */
    private void zoomToBestViewWithNoRoute(int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
        NavLog.d(TAG, "zoomToBestViewWithNoRoute");

        List<LatLng> positions = new ArrayList<>();
        LatLng cameraPosition = getStartLatLng();
        if (DisplayUtils2.isValidLatLng(cameraPosition)) {
            positions.add(cameraPosition);
        }
        if (carpoolPoints != null && carpoolPoints.size() > 0) {
            positions.addAll(carpoolPoints);
        }
        LatLng endPoint = getEndLatLng();
        if (endPoint != null) {
            positions.add(endPoint);
        }

        fitBounds(positions, paddingTop, paddingBottom, paddingLeft, paddingRight);
    }

    @Override
    protected LatLng getStartLatLng() {
        return DisplayUtils2.getScreenCenter(context);
    }

    @Override
    protected LatLng getEndLatLng() {
        return toLatLng(order.getEndPoint());
    }

    @Override
    protected NaviPoi getStartPoi() {
        // Only the point is set; no id or name is given.
        NaviPoi startPoi = new NaviPoi();
        startPoi.point = getStartLatLng();
        return startPoi;
    }

    protected boolean isRouteRequired() {
        return true;
    }

    @Override
    protected boolean isPickupStarted() {
        return false;
    }

    @Override
    protected boolean isWaitingPickup() {
        // Waiting is decided purely by proximity to the order's end point.
        return PickupNavChecker.isNearPickup(context,
                toLatLng(order.getEndPoint()),
                order.getEndPoint().name,
                true);
    }

    @Override
    protected void startNavigation(boolean userClick) {
        startNav(userClick, true);
    }

    @Override
    protected List<Marker> getMarkerList() {
        return null;
    }

    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        List<com.didichuxing.map.maprouter.sdk.base.PassengerPoint> points = order.getPassengerPoints();
        if (points == null || points.size() <= 0) {
            return null;
        }
        List<DriverRouteParamReq.RouteParam> params = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            DriverRouteParamReq.RouteParam param = new DriverRouteParamReq.RouteParam();
            param.point = copyLatLng(points.get(i).getPosition());
            params.add(param);
        }
        return params;
    }


    /**
     * Unlike getRouteParams this also copies id, type and status, and it skips points without
     * point info. For example, three points with one lacking info give two params, and if all lack
     * it the result is null.
     */
    private List<DriverRouteParamReq.RouteParam> buildNaviRouteParams(){
        DriverRouteParamReq.RouteParam param;
        List<DriverRouteParamReq.RouteParam> params = null;
        List<com.didichuxing.map.maprouter.sdk.base.PassengerPoint> poiInfoList = order.getPassengerPoints();
        if (poiInfoList != null && poiInfoList.size() > 0) {
            params = new ArrayList<>();
            for (com.didichuxing.map.maprouter.sdk.base.PassengerPoint poiInfo : poiInfoList) {
                param = new DriverRouteParamReq.RouteParam();
                if (poiInfo == null || poiInfo.getPointInfo() == null) {
                    continue;
                }
                param.id = poiInfo.getPointInfo().id;
                param.point = copyLatLng(poiInfo.getPosition());
                param.type = poiInfo.getPointInfo().type;
                param.status = poiInfo.getPointInfo().status;
                params.add(param);
            }
        }
        if (params != null && params.size() > 0) {
            return params;
        }
        return null;
    }

    @Override
    protected void setTripActive(boolean active) {
        if (orderView == null) {
            return;
        }
        if (active) {
            orderView.setBarVisible(true, 2);
            startRouteTimeout();
            autoRecenter = true;
        } else {
            if (!isStopped()) {
                cancelTimeout();
                if (!autoRecenter) {
                    if (wasWaitingService) {
                        orderView.setBarVisible(false, 2);
                        wasWaitingService = false;
                    } else {
                        orderView.setBarVisible(false, 1);
                    }
                }
            }
        }
    }

    /**
     * Mode 1 frames the whole route; mode 2 keeps the end marker in view and focuses on the next
     * way point; any other value does nothing.
     */
    private void zoomByMode(int zoomMode) {
        switch (zoomMode) {
            case 1:
                if (navigationPresenter != null) {
                    navigationPresenter.setPadding(paddingTop, defaultBottomMargin, topMargin, currentBottomMargin);
                    navigationPresenter.showBestView(null, null, -1);
                }
                NavLog.d(TAG, "zoomToBestView NAV_ZOOM_ALL");
                break;
            case 2:
                if (navigationPresenter != null) {
                    List<MapElement> cares = new ArrayList<>();
                    if (markerManager != null) {
                        cares.add(markerManager.getEndMarker());
                    }
                    navigationPresenter.setPadding(paddingTop, defaultBottomMargin, topMargin, currentBottomMargin);
                    navigationPresenter.showBestView(cares, null, getWayPointIndex());
                }
                NavLog.d(TAG, "zoomToBestView NAV_ZOOM_BACK");
                break;
        }
    }

    @Override
    protected void onOrderStatusChanged(int status) {
        if (order != null) {
            order.updateStatus(status);
        }
    }

    @Override
    protected void onTripStateUpdated(int step, int state) {
        if (order != null) {
            order.updateTripState(step, state);
        }
    }

    @Override
    protected void onEndPointChanged(boolean fromMapModeWidget, LatLng centroid) {
        pendingRunnable = null;
        NavLog.d(TAG, "closeFullNav set pendingRunnable null");
        if (naviBackupHit) {
            NavLog.d(TAG, "not broadcast for isHitNaviBackupAPlus");
        } else if (!fromMapModeWidget) {
            showBanner(new NavMessage(context.getResources().getString(R.string.nav_carpool_close_nav_tts)));
        }

        // The order is told that full navigation closed only once getView has created tripView.
        if (tripView != null) {
            order.onFullNavClosed();
        }
    }

    @Override
    protected boolean isTripActive() {
        // Active as soon as onStart has assigned an order.
        return order != null;
    }

    @Override
    protected void onTripFinished() {
        // Goes through showPickupPoint, which ignores its arguments and only calls
        // order.onArrived.
        showPickupPoint(false, getEndLatLng());
    }

    @Override
    protected void onPickupReached() {
        // the carpool's passengers are reached at its way points (updateNaviLine)
    }

    @Override
    protected void setTipVisible(boolean isAuto) {
        startNav(isAuto, true);
    }

    @Override
    protected void showPickupPoint(boolean showText, LatLng point) {
        if (order != null) {
            order.onArrived();
        }
    }

    @Override
    protected String getTripTitle() {
        // Set in onStart and replaced by each accepted destination change.
        return statusText;
    }

    @Override
    public void onStop() {
        // The parked start is cleared first so it cannot run after stopping; navigation stops
        // before the base teardown, and the tracker is finished last.
        pendingRunnable = null;
        NavLog.d(TAG, "onStop set pendingRunnable null");
        if (navigationPresenter != null) {
            navigationPresenter.stopNavigation();
        }
        super.onStop();
        TripTracker.finish();
        NavLog.d(TAG, "onStop()");
    }

    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);
        // The status value doubles as the zoom mode: 1 and 2 reframe, and any other value leaves
        // the camera. Status 1 also makes the next collapsed bar use style 2.
        wasWaitingService = status == 1;
        zoomByMode(status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent msgViewEvent) {
        if (orderView == null) {
            return;
        }
        // A null event hides the message view, the same as one with isShow false.
        if (msgViewEvent != null && msgViewEvent.isShow()) {
            orderView.showMsgView();
        } else {
            orderView.hideMsgView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent openNavEvent) {
        if (context == null || openNavEvent == null) {
            return;
        }
        // Reapplies the navi line from the cached way points; with none cached the next point
        // index becomes -1.
        updateNaviLine(wayPoints);
    }

    /**
     * Returns size zeros unless the order has exactly size passenger points. In that case each
     * entry is the point's mode, or -1 for a null point, so two points [p0, null] give
     * [p0.getMode(), -1].
     */
    private int[] getWayPointModes(int size) {
        int[] result = new int[size];

        if (order == null) {
            return result;
        }

        if (size <= 0) {
            return result;
        }

        List<com.didichuxing.map.maprouter.sdk.base.PassengerPoint> locations = order.getPassengerPoints();
        if (locations == null || locations.isEmpty() || locations.size() != size) {
            return result;
        }

        for (int i = 0; i < size; i++) {
            com.didichuxing.map.maprouter.sdk.base.PassengerPoint location = locations.get(i);
            if (location != null) {
                result[i] = location.getMode();
            } else {
                result[i] = -1;
            }
        }
        return result;
    }

    /**
     * Null nodes are skipped, so the result can be shorter than the input.
     */
    private List<LatLng> toLatLngList(List<NavigationNodeDescriptor> wayPoints) {
        List<LatLng> latLngs = new ArrayList<>();

        for (NavigationNodeDescriptor wayPoint : wayPoints) {
            if (wayPoint != null) {
                latLngs.add(wayPoint.position);
            }
        }
        return latLngs;
    }

    /**
     * Log helper: it yields "null" for a null array and leaves a trailing comma, so [1,2] becomes
     * "1,2,".
     */
    private String formatWayPointModes(int[] wayPointsModes) {
        String result = "null";
        if (wayPointsModes != null) {
            result = "";
            for (int i : wayPointsModes) {
                result += i + ",";
            }
        }
        return result;
    }

}
