/*
 * Runs map navigation for a carpool order: it extends the base order presenter and answers its
 * hooks (trip type, route points, banners, zoom, trip state) from a CarpoolOrderData handed to
 * onStart. onStart stores the order, creates a passenger marker helper for order type 0 and picks
 * the trip title, then starts the base presenter. The way points drive both the route request
 * parameters and the map markers. A passenger location callback keeps those markers current and
 * refits the camera. Event bus handlers on the main thread show or hide the message view, re-route
 * when a passenger changes destination, and open full navigation. onStop tears all of this down.
 */
package com.didi.nav.sdk.driver.carpool;

import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.map.setting.sdk.MapSettings;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.model.NamedLocation;
import com.didi.nav.sdk.common.model.NavMessage;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.order.trip.RouteRequestAdapter;
import com.didi.nav.sdk.driver.voice.VoicePlayer;
import com.didi.nav.sdk.driver.psglocation.PassengerMarkersBasic;
import com.didi.nav.sdk.driver.psglocation.PsgLocationPoller;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.PickupNavChecker;
import com.didi.nav.sdk.driver.utils.TripTracker;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didi.navi.outer.navigation.NavigationFlags;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.map.maprouter.sdk.base.CarpoolOrderData;
import com.didichuxing.map.maprouter.sdk.base.MapRouterParams;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WayPoint;
import com.didi.sdk.util.collection.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Many hooks dereference orderInfo without a null check, so they depend on onStart having run
 * first.
 */
public class CarpoolTripBusinessPresenter extends BaseOrderBusinessPresenter<NavMessage> implements CarpoolTripContract.TripListener {

    private static final String TAG = "CarpoolTripBusinessPresenter";

    private RouteRequestAdapter routeRequester;
    private CarpoolOrderData orderInfo;
    private PassengerMarkersBasic passengerLocator;

    /**
     * Set by onStatusChanged when the status is 1. setTripActive reads it to pick bar mode 2
     * instead of 1 and then clears it.
     */
    private boolean wasStatusOne = false;
    /**
     * Becomes true after the zoom-all branch (status 1) and is cleared by the zoom-back branch and
     * by zoomToBestView(). The passenger callback only refits the camera while it is false.
     */
    private boolean zoomedToAll = false;

    /**
     * The last descriptor list passed to showRouteDetail; isOrderViewReady reads its first
     * element's index.
     */
    private List<NavigationNodeDescriptor> wayPoints;

    private CarpoolTripContract.PlayOrderHost carpoolView;

    public CarpoolTripBusinessPresenter(BaseOrderContract.OrderView view,
                                        String sessionId,
                                        int pageName) {
        super(view, sessionId, pageName);
        // This is the same object as view, so construction throws ClassCastException if the view
        // does not also implement PlayOrderHost.
        carpoolView = (CarpoolTripContract.PlayOrderHost) view;
    }

    protected boolean isNaviEnabled() {
        return true;
    }

    protected boolean isCarpoolOrder() {
        return true;
    }

    protected boolean isNormalOrder() {
        return false;
    }

    @Override
    protected TripTypeEnum getTripType() {
        // Order type 0 maps to pickup; every other type, including 1 and 2, maps to send-off.
        return orderInfo.getOrderType() == 0 ? TripTypeEnum.PICKUP : TripTypeEnum.SENDOFF;
    }

    @Override
    protected int getOrderStatus() {
        return NavSource.CAR_POOL_NAV.getValue();
    }

    @Override
    protected int getNaviMode() {
        // Navi mode is 1 for order type 0 and 3 for any other type.
        return orderInfo.getOrderType() == 0 ? 1 : 3;
    }

    @Override
    protected LatLng getStartLatLng() {
        return DisplayUtils2.getScreenCenter(context);
    }

    @Override
    protected LatLng getEndLatLng() {
        return toLatLng(orderInfo.getEndPoint());
    }

    @Override
    protected NaviPoi getEndPoi() {
        NaviPoi naviPoi = new NaviPoi();
        // Only the point is filled in, and it is the same screen-center value that getStartLatLng
        // returns; name, address and uid stay unset.
        naviPoi.point = getStartLatLng();
        return naviPoi;
    }

    @Override
    protected NaviPoi getStartPoi() {
        return toNaviPoi(orderInfo.getEndPoint());
    }

    @Override
    protected NamedLocation getPickupLocation() {
        return toNavRoutePoint(orderInfo.getEndPoint());
    }

    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        // Builds one param per way point with only the copied point. It returns null rather than
        // an empty list when there are no way points, and onStart uses that null to turn autoplay
        // on.
        List<WayPoint> wayPoints = orderInfo.getWayPoints();
        if (wayPoints != null && wayPoints.size() > 0) {
            List<DriverRouteParamReq.RouteParam> wayPointList = new ArrayList<>();
            for (int i = 0; i < wayPoints.size(); i++) {
                DriverRouteParamReq.RouteParam param = new DriverRouteParamReq.RouteParam();
                param.point = copyLatLng(wayPoints.get(i).point);
                wayPointList.add(param);
            }
            return wayPointList;
        }
        return null;

    }

    /**
     * Unlike getRouteParams, this copies name, address and poiId into uid, and it skips entries
     * that are null or have a null point. If every entry is skipped (for example, two way points
     * with null points), it returns null, not an empty list.
     */
    private List<DriverRouteParamReq.RouteParam> buildNaviRouteParams(){
        List<WayPoint> wayPoints = orderInfo.getWayPoints();
        List<DriverRouteParamReq.RouteParam> wayPointList = null;
        if (wayPoints != null && wayPoints.size() > 0) {
            wayPointList = new ArrayList<>();
            for (WayPoint routeWayPoint : wayPoints) {
                DriverRouteParamReq.RouteParam param = new DriverRouteParamReq.RouteParam();
                if (routeWayPoint != null && routeWayPoint.point != null) {
                    param.name = routeWayPoint.name;
                    param.point = copyLatLng(routeWayPoint.point);
                    param.address = routeWayPoint.address;
                    param.uid = routeWayPoint.poiId;
                    wayPointList.add(param);
                }
            }
        }
        if(wayPointList != null && wayPointList.size() > 0){
            return wayPointList;
        }
        return null;
    }
    @Override
    protected void initNavParamsBeforeRequest() {
        // passengerLocator exists only for order type 0, because onStart creates it only then.
        if (passengerLocator != null) {
            passengerLocator.setPassengerInfoProvider(orderView, DriverConfig.getPassengerInfoParams(null));
        }

        // Auto zoom is switched off here; the camera is moved instead by the zoomToBestView
        // methods below.
        NavigationFlags.setAutoZoomEnabled(false);
        navigationPresenter.setRouteVisible(true);
        navigationPresenter.setMapMode(1);

        // Navigation gets the full way point details from buildNaviRouteParams, while route
        // requests use the point-only list from getRouteParams.
        navigationPresenter.setOrderPoints(buildNaviRouteParams());

        navigationPresenter.setNaviLineVisible(true);
        navigationPresenter.setNavListener(new DiDiNavigationContract.Presenter.NavListener() {
            @Override
            public void onMessage(NavMessage message) {
                /*
                  若报出“通过途经点”全链路播报相关语音，需要将“通过途径点”换成“至终点”
                 */
                String vaPassWayPoint = context.getResources().getString(R.string.map_router_carpool_passpoint);
                String vaDestination = context.getResources().getString(R.string.map_router_carpool_dest);
                // Every occurrence of the pass-way-point phrase is replaced before the message is
                // played.
                String modifyText = message.getText().replace(vaPassWayPoint, vaDestination);
                message.setText(modifyText);

                // During navigation every message is played; outside navigation only messages with
                // voice type 1 are played.
                if (navigationPresenter.isNavigating()) {
                    VoicePlayer.play(message);
                } else {
                    if (message.getVoiceType() == 1) {
                        VoicePlayer.play(message);
                    }
                }
            }

            @Override
            public void onPassCrossing() {
                NavLog.log(TAG, "onPassCrossing");
                VoicePlayer.stop();
            }

            @Override
            public void onText(String ttsText) {
            }
        });

        navigationPresenter.setFullNavListener(new DiDiNavigationContract.Presenter.NavView() {
            @Override
            public void onFullNav(boolean ready) {
                // Full-nav readiness is forwarded only when a passenger marker helper exists, that
                // is, for order type 0.
                if (passengerLocator != null) {
                    passengerLocator.setFullNav(ready);
                }
            }
        });
    }

    @Override
    protected BaseOrderContract.RouteRequester getView() {
        // Created lazily on the first call around the map view available at that moment, then
        // reused. showPickupPoint uses its existence to tell whether a route was ever requested.
        if (routeRequester == null) {
            routeRequester = new RouteRequestAdapter(navigationPresenter.getMapView());
        }
        return routeRequester;
    }

    @Override
    protected void changeToFullNav(boolean isAuto) {
        // The checks run in order: no order, then navigation blocked at the order end point, then
        // (only when naviBackupHit) being already near it. Any of these returns before tracking or
        // switching.
        if (orderInfo == null) {
            return;
        }
        if (PickupNavChecker.isNavBlocked(context, toLatLng(orderInfo.getEndPoint()), orderInfo.getEndPoint().name, true)) {
            return;
        }
        if (naviBackupHit && PickupNavChecker.isNearPickup(context, toLatLng(orderInfo.getEndPoint()), orderInfo.getEndPoint().name, true)) {
            return;
        }
        if (trackingEnabled) {
            // The "2" trip record is written only when tracking is enabled.
            TripTracker.record(context, orderNo, "2");
        }

        super.changeToFullNav(isAuto);
        // The order data is told that full navigation started only after the base presenter has
        // switched.
        orderInfo.onFullNavStart();

        // Region carpool orders get no start announcement. Other orders hear the out-of-city or
        // in-city text, played as voice by showBanner.
        if (!orderInfo.isRegionCarpool()) {
            String tts;
            if (DriverConfig.isOutsideCity()) {
                tts = context.getResources().getString(R.string.map_router_car_pool_start_nav_out_tts);
            } else {
                tts = context.getResources().getString(R.string.map_router_car_pool_start_nav_tts);
            }
            NavMessage message = new NavMessage(tts);
            showBanner(message);
        }
    }

    @Override
    protected void updateNaviLine(List<NavigationNodeDescriptor> wayPoints) {
        // The flags are set on every call. The next point index is the first descriptor's index,
        // for example 3 for a first node with index 3, or -1 when the list is null, empty or
        // starts with null.
        navigationPresenter.setFallbackEnabled(true);
        NavigationFlags.setRouteOverlayEnabled(true);
        navigationPresenter.setRouteChanged(true);
        NavigationFlags.setOverviewEnabled(false);
        if (wayPoints != null && wayPoints.size() > 0) {
            NavigationNodeDescriptor wayPoint = wayPoints.get(0);
            if (wayPoint != null) {
                navigationPresenter.setNextPointIndex(wayPoint.index);
            } else {
                navigationPresenter.setNextPointIndex(-1);
            }
        } else {
            navigationPresenter.setNextPointIndex(-1);
        }
    }

    @Override
    protected void showBanner(NavMessage message) {
        // A banner here is voice only; nothing is drawn.
        VoicePlayer.play(message);
    }

    @Override
    protected void onNaviInfoChanged(NavigationInfo naviInfo) {

    }

    @Override
    protected boolean isWaitingPickup() {
        // Waiting for pickup means being near the order's end point, checked with the same helper
        // changeToFullNav uses.
        return PickupNavChecker.isNearPickup(context, toLatLng(orderInfo.getEndPoint()), orderInfo.getEndPoint().name, true);
    }

    @Override
    protected void zoomToBestView() {
        // Clearing the flag lets the passenger callback zoom again, then the camera fits the self
        // marker as in status 2.
        zoomedToAll = false;
        NavLog.log(TAG, "zoomToBestView" + " topMargin:" + topMargin + " bottomMargin:" + currentBottomMargin);
        zoomToBestView(2);
    }

    @Override
    protected List<Marker> getMarkerList() {
        return null;
    }

    @Override
    protected void setTripActive(boolean isActive) {
        // On activation the bar is shown in mode 2, the route timeout starts and autoRecenter is
        // set. On deactivation while not stopped, the timeout is cancelled, and the bar is hidden
        // only if autoRecenter is false: mode 2 after a status 1 (clearing wasStatusOne),
        // otherwise mode 1.
        if (orderView == null){
            return;
        }
        if (isActive) {
            orderView.setBarVisible(true, 2);
            startRouteTimeout();
            autoRecenter = true;
        } else {
            if (!isStopped()) {
                cancelTimeout();
                if (!autoRecenter) {
                    if (wasStatusOne) {
                        orderView.setBarVisible(false, 2);
                        wasStatusOne = false;
                    } else {
                        orderView.setBarVisible(false, 1);
                    }
                }
            }
        }
    }

    @Override
    protected void setTipVisible(boolean isAuto) {
        // An automatic start is ignored for pre-orders; a manual start still continues.
        if (orderInfo.isPreOrder() && isAuto) {
            NavLog.log(TAG, "startNav: isPreOrder");
            return;
        }

        boolean gotoFinalNavi = false;
        // Full navigation is skipped only when the order is a region carpool, the start is
        // automatic and simple mode is off. In that case only the log line runs.
        if (!orderInfo.isRegionCarpool() || !isAuto || MapSettings.getInstance(context).isSimpleMode()) {
            gotoFinalNavi = true;
        }

        if (gotoFinalNavi) {
            // With third-party navigation outside the city, the navigation selection from
            // DriverSettingFunctions is shown instead of switching to internal full navigation.
            if (isThirdPartyNavi() && DriverConfig.isOutsideCity()) {
                DriverSettingFunctions.showNavSelect(context, orderNo, true, true);
            } else {
                changeToFullNav(isAuto);
            }
        }
        NavLog.log(TAG, "startNav:isAuto(" + isAuto + "),isRegionCarpool(" + orderInfo.isRegionCarpool() + "),gotoFinalNavi:" + gotoFinalNavi);
    }

    @Override
    protected void onTripStateUpdated(int oldType, int newType) {
        if (orderInfo != null) {
            orderInfo.updateTripState(oldType, newType);
        }
    }

    public void onStart(OrderInfo orderInfo) {
        this.orderInfo = (CarpoolOrderData) orderInfo;
        // The cast above throws ClassCastException for any OrderInfo that is not CarpoolOrderData.
        TripTracker.record(orderNo, this.orderInfo.getOrderType() == 0 ? "pickup" : "trip");
        if (this.orderInfo.getOrderType() == 0) {
            passengerLocator = new PassengerMarkersBasic(context, 4, DriverConfig.getPassengerLocationConfig(null), DriverConfig.getPassengerMarkerConfig(null), orderView, orderNo);
        }
        List<WayPoint> wayPoints = this.orderInfo.getWayPoints();
        if (wayPoints != null && wayPoints.size() > 0) {
            // The title is the first way point's orderId, or the end point name when there are no
            // way points.
            orderId = wayPoints.get(0).orderId;
        } else {
            orderId = this.orderInfo.getEndPoint().name;
        }
        // Source page 1 is used for type 0 and 2 for type 2; other types leave it unchanged.
        if (this.orderInfo.getOrderType() == 0) {
            OmegaExtParams.setSourcePage(1);
        } else if (this.orderInfo.getOrderType() == 2) {
            OmegaExtParams.setSourcePage(2);
        }
        // Autoplay is on only when the order has no way points, since getRouteParams then returns
        // null.
        carpoolView.setAutoPlay(getRouteParams() == null);
        carpoolView.setSubtitle(context.getResources().getString(R.string.nav_wait_carpool_route));
        super.onStart((MapRouterParams) null);

        if (passengerLocator != null) {
            // The first passenger info request is made after the base start, with the shared
            // callback below.
            passengerLocator.requestPassengerInfo(TAG + "-onStart", passengerLocationListener);
        }
        NavLog.log(TAG, "onStart()");
    }

    @Override
    protected void onOrderStatusChanged(int status) {
        if (orderInfo != null) {
            // Each status change is forwarded to the order data and triggers a new passenger info
            // request.
            orderInfo.updateStatus(status);
        }
        if (passengerLocator != null) {
            passengerLocator.requestPassengerInfo(TAG + "-onLeftDis", passengerLocationListener);
        }
    }

    @Override
    protected void showPickupPoint(boolean isShow, LatLng pos) {
        // With naviBackupHit nothing is spoken. Otherwise the close-navigation text is spoken only
        // when isShow is false.
        if (naviBackupHit) {
            NavLog.log(TAG, "not broadcast for isHitNaviBackupAPlus");
        } else {
            if (!isShow) {
                String tts = context.getResources().getString(R.string.nav_carpool_close_nav_tts);
                showBanner(new NavMessage(tts));
            }
        }
        // The order data hears that full navigation closed whenever a route requester was ever
        // created via getView.
        if (routeRequester != null) {
            orderInfo.onFullNavClosed();
        }
    }

    protected String getOrderStateText() {
        if (orderInfo != null) {
            // Type 1 reports "wait_service", any other type "in_service", and no order reports
            // "unknown".
            if (orderInfo.getOrderType() == 1) {
                return "wait_service";
            } else {
                return "in_service";
            }
        }
        return "unknown";
    }

    @Override
    protected boolean isPickupStarted() {
        return false;
    }

    @Override
    protected boolean isTripActive() {
        return orderInfo != null;
    }

    @Override
    protected void onTripFinished() {
        // Finishing reuses showPickupPoint with false, so the close text is spoken (unless
        // naviBackupHit) and the order data is told navigation closed.
        showPickupPoint(false, getEndLatLng());
    }

    @Override
    protected void onPickupReached() {
        // the carpool's passengers are reached at its way points (updateNaviLine)
    }

    @Override
    protected String getTripTitle() {
        // orderId comes from onStart and is replaced by the new destination name when a passenger
        // changes destination.
        return orderId;
    }

    @Override
    public void onStop() {
        // The marker helper is destroyed and dropped first, then the callback field is cleared.
        // Navigation stops before the base onStop, and the trip tracker is finished last.
        if (passengerLocator != null) {
            passengerLocator.destroy();
            passengerLocator = null;
        }
        passengerLocationListener = null;
        if (navigationPresenter != null) {
            navigationPresenter.stopNavigation();
        }
        super.onStop();

        TripTracker.finish();
        NavLog.log(TAG, "onStop()");
    }

    /**
     * Results are ignored after stop, when empty, or when the marker helper or navigation
     * presenter is missing. Otherwise markers are updated using the first type 0 way point. The
     * camera is refit only when not navigating, not auto recentering and not already zoomed to
     * all.
     */
    private PsgLocationPoller.PassengerInfoCallback passengerLocationListener = new PsgLocationPoller.PassengerInfoCallback() {
        @Override
        public void onResult(List<PassengerInfo> passengerInfoList) {
            if (isStopped()) {
                NavLog.log(TAG, "onPassengerLocationChange, but is isStopNav, return");
                return;
            }
            if (passengerInfoList == null || passengerInfoList.size() <= 0 || passengerLocator == null
                    || navigationPresenter == null) {
                return;
            }
            passengerLocator.updatePassengerLocations(passengerInfoList, registerLocationUpdates(),
                    navigationPresenter.getRouteInfo(), navigationPresenter.isNavigating(), orderNo);

            if (!isNavigating() && !autoRecenter) {
                if (!zoomedToAll) {
                    zoomToBestView();
                }
            }
        }
    };

    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);

        // Status 1 zooms to all, status 2 zooms back to the self marker, and any other status only
        // updates wasStatusOne.
        wasStatusOne = status == 1;
        zoomToBestView(status);
    }

    private void zoomToBestView(int status) {
        switch (status) {
            case 2:
                if (navigationPresenter != null) {

                    List<MapElement> markers = new ArrayList<>();
                    if (markerManager != null) {
                        // Without a marker manager the best view is fitted to an empty marker
                        // list.
                        markers.add(markerManager.getSelfMarker());
                    }
                    zoomedToAll = false;

                    navigationPresenter.setPadding(paddingTop, defaultBottomMargin, topMargin,
                            currentBottomMargin);
                    // The last argument is the first stored way point's index, or -1 from
                    // isOrderViewReady.
                    navigationPresenter.showBestView(markers, null, isOrderViewReady());
                }
                NavLog.log(TAG, "zoomToBestView NAV_ZOOM_BACK");
                break;
            case 1:
                if (navigationPresenter != null) {
                    navigationPresenter.setPadding(paddingTop, defaultBottomMargin, topMargin,
                            currentBottomMargin);
                    // The zoom-all branch passes no markers and -1, then marks zoomedToAll.
                    navigationPresenter.showBestView(null, null, -1);

                    zoomedToAll = true;
                }
                NavLog.log(TAG, "zoomToBestView NAV_ZOOM_ALL");
                break;
            default:
                break;
        }
    }

    /**
     * 绘制途经点及终点标记
     *
     * @param endPoint        终点
     * @param wayPoints       途经点
     * @param text            终点文案
     */
    @Override
    protected void showRouteDetail(LatLng endPoint, List<NavigationNodeDescriptor> wayPoints, String text) {
        // The list is stored even when the marker manager is missing, so isOrderViewReady still
        // sees it.
        this.wayPoints = wayPoints;
        if (markerManager == null) {
            return;
        }
        if (wayPoints != null && wayPoints.size() > 0) {
            List<LatLng> wayPointList = toLatLngList(wayPoints);
            // Marker modes come from the order's own way points by position, not from the
            // descriptors.
            int[] wayPointsModes = buildWayPointModes(wayPoints.size());
            NavLog.log(TAG, "addMarker, wayPointList:" + wayPointList + ", wayPointsModes:" + wayPointsModes);
            markerManager.addMarkers(wayPointList, 99, wayPointsModes);
        }

        // Type 1 gets a plain end marker of kind 98. Types 0 and 2 get a road-bound end marker
        // plus the order end point as navigation end poi. Other types get no end marker.
        if (orderInfo.getOrderType() == 1) {
            markerManager.addMarker(endPoint, 98);
        } else {
            if (orderInfo.getOrderType() == 0
                    || orderInfo.getOrderType() == 2) {
                NavLog.log(TAG, "addMarker, showBindRoadEndMarker:" + endPoint + ", EndPoint:" + orderInfo.getEndPoint());
                markerManager.showBindRoadEndMarker(endPoint);
                if (orderInfo.getEndPoint() != null) {
                    NaviPoi startPoi = toNaviPoi(orderInfo.getEndPoint());
                    navigationPresenter.setEndNaviPoi(startPoi);
                }
            }
        }
        // The start marker sits at the first way point of type 0, drawn only when the passenger
        // marker helper exists.
        LatLng pickupPoint = registerLocationUpdates();
        if (passengerLocator != null && pickupPoint != null) {
            passengerLocator.addStartMarker(null, true, pickupPoint);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent event){
        if (orderView == null){
            return;
        }
        // A null event is treated as hide.
        if (event != null && event.isShow()){
            orderView.showMsgView();
        }else {
            orderView.hideMsgView();
        }
    }
    /**
     * 监听 乘客改变目的地事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationByPassengerEvent(ModifyDestinationEvent event) {
        // Destination changes are ignored unless an order with at least one way point is running.
        if (event == null || event.getLocation() == null
                || orderInfo == null || !ListUtils.isNotEmpty(orderInfo.getWayPoints())) {
            return;
        }
        // The flag is set before the position check, so a destination without a position sets it
        // and does nothing else.
        isDestModified = true;
        NamedLocation destination = event.getLocation();
        if (destination != null && destination.getPosition() != null) {
            // The current route is cancelled, and the title switches to the new destination name.
            // A new route is then requested from getEndPoi to the new destination, keeping the
            // point-only way point params, with the result delivered to routeCallback.
            navigationPresenter.cancelRoute();
            TripTracker.record(orderNo, orderInfo.getOrderType() == 0 ?
                    "pickup" : "trip");

            orderId = destination.getName();
            orderView.setStatusText(orderId);
            orderView.setSubtitle(context.getResources().getString(R.string.nav_wait_normal_route));
            navigationPresenter.changeDestinationForPassenger(getEndPoi(), toNaviPoi(destination),
                    getRouteParams(), event.getExtra(), routeCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent event) {
        if (context != null && event != null) {
            // Opening navigation from the event follows the same rules as setTipVisible, using the
            // event's auto flag.
            setTipVisible(event.isAuto());
        }
    }

    /**
     * Reads positions 0 to count-1 of the order's way point list: each mode is that way point's
     * type, or -1 for a null entry. All modes stay 0 when there is no order.
     */
    private int[] buildWayPointModes(int count) {
        int[] modes = new int[count];
        if (orderInfo != null && count > 0) {
            List<WayPoint> wayPoints = orderInfo.getWayPoints();
            for (int i = 0; i < count; i++) {
                WayPoint routeWayPoint = wayPoints.get(i);
                if (routeWayPoint != null) {
                    modes[i] = routeWayPoint.type;
                } else {
                    modes[i] = -1;
                }
            }
        }
        return modes;
    }

    /**
     * Null descriptors are skipped, so the result has one position per non-null node.
     */
    private List<LatLng> toLatLngList(List<NavigationNodeDescriptor> wayPoints) {
        List<LatLng> latLngs = new ArrayList<>();
        for (NavigationNodeDescriptor node : wayPoints) {
            if (node != null) {
                latLngs.add(node.position);
            }
        }
        return latLngs;
    }

    /**
     * Returns the first stored descriptor's index, or -1 when there is none or it is null.
     */
    private int isOrderViewReady() {
        if (wayPoints != null && wayPoints.size() > 0) {
            NavigationNodeDescriptor wayPoint = wayPoints.get(0);
            if (wayPoint != null) {
                NavLog.log(TAG, ",WayPoint index:" + wayPoint.index);
                return wayPoint.index;
            }
        }
        return -1;
    }

    /**
     * Returns a copy of the point of the first way point with type 0, or null when the list is
     * empty or has no such way point.
     */
    private LatLng registerLocationUpdates() {
        List<WayPoint> routeWayPoints = orderInfo.getWayPoints();
        if (routeWayPoints != null && routeWayPoints.size() > 0) {
            for (int i = 0; i < routeWayPoints.size(); i++) {
                if (routeWayPoints.get(i) != null && routeWayPoints.get(i).type == 0) {
                    return copyLatLng(routeWayPoints.get(i).point);
                }
            }
        }
        return null;
    }
}
