package com.didi.nav.sdk.driver.carpool;

import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.setting.sdk.MapSettings;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.NavConfigHolder;
import com.didi.nav.sdk.common.model.NamedLocation;
import com.didi.nav.sdk.common.model.NavMessage;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.data.DriverDataEvents;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.psglocation.PassengerLocationTracker;
import com.didi.nav.sdk.driver.psglocation.PsgLocationPoller;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.NavStateStore;
import com.didi.nav.sdk.driver.utils.RouteCache;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviInfo;
import com.didi.navi.outer.navigation.NavigationFlags;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.map.maprouter.sdk.base.CarpoolOrder;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.RouteWayPoint;
import com.didichuxing.map.maprouter.sdk.base.TripOrder;
import com.didi.sdk.util.collection.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarpoolTripBusinessPresenter extends BaseOrderBusinessPresenter implements BaseOrderBusinessPresenter.TripView {

    private static final String TAG = "CarpoolTripBusinessPresenter";

    private CarpoolRouteRequester routeRequester;
    private CarpoolOrder orderInfo;
    private PassengerLocationTracker passengerLocator;

    private boolean wasStatusOne = false;
    private boolean zoomedToAll = false;

    private List<NavigationNodeDescriptor> wayPoints;

    private CarpoolView carpoolView;

    public CarpoolTripBusinessPresenter(BaseOrderContract.OrderView view,
                                        String sessionId,
                                        int pageName) {
        super(view, sessionId, pageName);
        carpoolView = (CarpoolView) view;
    }

    @Override
    protected boolean isNaviEnabled() {
        return true;
    }

    @Override
    protected boolean isCarpoolOrder() {
        return true;
    }

    @Override
    protected boolean isNormalOrder() {
        return false;
    }

    @Override
    protected TripTypeEnum getTripType() {
        return orderInfo.getOrderType() == 0 ? TripTypeEnum.PICKUP : TripTypeEnum.SENDOFF;
    }

    @Override
    protected int getOrderStatus() {
        return NavSource.CAR_POOL_NAV.getValue();
    }

    @Override
    protected int getNavStage() {
        return orderInfo.getOrderType() == 0 ? 1 : 3;
    }

    @Override
    protected LatLng getMapCenter() {
        return DisplayUtils2.getMapCenter(context);
    }

    @Override
    protected LatLng getEndLatLng() {
        return toLatLng(orderInfo.getEndPoint());
    }

    @Override
    protected NaviPoi getEndPoi() {
        NaviPoi naviPoi = new NaviPoi();
        naviPoi.point = getMapCenter();
        return naviPoi;
    }

    @Override
    protected NaviPoi getStartPoi() {
        return toNaviPoi(orderInfo.getEndPoint());
    }

    @Override
    protected NamedLocation getEndLocation() {
        return toNamedLocation(orderInfo.getEndPoint());
    }

    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        List<RouteWayPoint> wayPoints = orderInfo.getWayPoints();
        if (wayPoints != null && wayPoints.size() > 0) {
            List<DriverRouteParamReq.RouteParam> wayPointList = new ArrayList<>();
            for (int i = 0; i < wayPoints.size(); i++) {
                DriverRouteParamReq.RouteParam param = new DriverRouteParamReq.RouteParam();
                param.point = copyLatLng(wayPoints.get(i).getLatLng());
                wayPointList.add(param);
            }
            return wayPointList;
        }
        return null;

    }

    private List<DriverRouteParamReq.RouteParam> getPageType(){
        List<RouteWayPoint> wayPoints = orderInfo.getWayPoints();
        List<DriverRouteParamReq.RouteParam> wayPointList = null;
        if (wayPoints != null && wayPoints.size() > 0) {
            wayPointList = new ArrayList<>();
            for (RouteWayPoint routeWayPoint : wayPoints) {
                DriverRouteParamReq.RouteParam param = new DriverRouteParamReq.RouteParam();
                if (routeWayPoint != null && routeWayPoint.getPoi() != null) {
                    param.name = routeWayPoint.getPoi().name;
                    param.point = copyLatLng(routeWayPoint.getLatLng());
                    param.address = routeWayPoint.getPoi().address;
                    param.uid = routeWayPoint.getPoi().uid;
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
    protected void initNavigation() {
        if (passengerLocator != null) {
            passengerLocator.setTripParams(logTag, DriverConfig.getTripParams(orderInfo));
        }

        NavigationFlags.setAutoZoomEnabled(false);
        navigationPresenter.setKeepRouteVisible(true);
        navigationPresenter.setMapMode(1);

        navigationPresenter.setRouteParams(getPageType());

        navigationPresenter.setDetailVisible(true);
        navigationPresenter.setNaviEventListener(new DiDiNavigationContract.NavigationContract.NaviEventListener() {
            @Override
            public void onNaviMessage(NavMessage message) {
                /*
                  若报出“通过途经点”全链路播报相关语音，需要将“通过途径点”换成“至终点”
                 */
                String vaPassWayPoint = context.getResources().getString(R.string.map_router_carpool_passpoint);
                String vaDestination = context.getResources().getString(R.string.map_router_carpool_dest);
                String modifyText = message.getText().replace(vaPassWayPoint, vaDestination);
                message.setText(modifyText);

                if (navigationPresenter.isNaviRunning()) {
                    NavConfigHolder.Notifier.send(message);
                } else {
                    if (message.getVoiceType() == 1) {
                        NavConfigHolder.Notifier.send(message);
                    }
                }
            }

            @Override
            public void onPassCrossing() {
                NavLog.log(TAG, "onPassCrossing");
                NavConfigHolder.Notifier.sendPassCrossing();
            }

            @Override
            public void onTtsText(String ttsText) {
            }
        });

        navigationPresenter.setMapStateListener(new DiDiNavigationContract.NavigationContract.MapStateListener() {
            @Override
            public void onMapStateChanged(boolean ready) {
                if (passengerLocator != null) {
                    passengerLocator.setTracking(ready);
                }
            }
        });
    }

    @Override
    protected BaseOrderContract.RouteRequester getView() {
        if (routeRequester == null) {
            routeRequester = new CarpoolRouteRequester(navigationPresenter.getNavigationHost());
        }
        return routeRequester;
    }

    @Override
    protected void changeToFullNav(boolean isAuto) {
        if (orderInfo == null) {
            return;
        }
        if (RouteCache.isRouteCached(context, orderInfo.getEndPoint().orderId, orderInfo.getEndPoint().token, true)) {
            return;
        }
        if (hitNaviBackupAPlus && RouteCache.hasCachedRoute(context, orderInfo.getEndPoint().orderId, orderInfo.getEndPoint().token, true)) {
            return;
        }
        if (isStageTwo) {
            NavStateStore.persistOrderStage(context, orderNo, "2");
        }

        super.changeToFullNav(isAuto);
        orderInfo.refresh();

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
        navigationPresenter.setBackupAPlus(true);
        NavigationFlags.setRouteOverlayEnabled(true);
        navigationPresenter.setEndPointLocked(true);
        NavigationFlags.setOverviewEnabled(false);
        if (wayPoints != null && wayPoints.size() > 0) {
            NavigationNodeDescriptor wayPoint = wayPoints.get(0);
            if (wayPoint != null) {
                navigationPresenter.setRouteIndex(wayPoint.index);
            } else {
                navigationPresenter.setRouteIndex(-1);
            }
        } else {
            navigationPresenter.setRouteIndex(-1);
        }
    }

    @Override
    protected void showBanner(NavMessage message) {
        NavConfigHolder.Notifier.send(message);
    }

    @Override
    protected void onNaviInfoChanged(NaviInfo naviInfo) {

    }

    @Override
    protected boolean isWaitingPickup() {
        return RouteCache.hasCachedRoute(context, orderInfo.getEndPoint().orderId, orderInfo.getEndPoint().token, true);
    }

    @Override
    protected void zoomToBestView() {
        zoomedToAll = false;
        NavLog.log(TAG, "zoomToBestView" + " topMargin:" + topMargin + " bottomMargin:" + bottomMargin);
        zoomToBestView(2);
    }

    @Override
    protected List<Marker> getMarkerList() {
        return null;
    }

    @Override
    protected void setTripActive(boolean isActive) {
        if (orderView == null){
            return;
        }
        if (isActive) {
            orderView.setBarVisible(true, 2);
            showRouteView();
            autoRecenter = true;
        } else {
            if (!isSuspended) {
                refreshRouteView();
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
        if (orderInfo.isPreOrder() && isAuto) {
            NavLog.log(TAG, "startNav: isPreOrder");
            return;
        }

        boolean gotoFinalNavi = false;
        if (!orderInfo.isRegionCarpool() || !isAuto || MapSettings.getInstance(context).isSimpleMode()) {
            gotoFinalNavi = true;
        }

        if (gotoFinalNavi) {
            if (isCarpoolEnabled() && DriverConfig.isOutsideCity()) {
                DriverSettingFunctions.startNav(context, orderNo, true, true);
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

    @Override
    public void onStart3(TripOrder orderInfo) {
        this.orderInfo = (CarpoolOrder) orderInfo;
        NavStateStore.saveOrderStage(orderNo, this.orderInfo.getOrderType() == 0 ? "pickup" : "trip");
        if (this.orderInfo.getOrderType() == 0) {
            passengerLocator = new PassengerLocationTracker(context, 4, DriverConfig.getOrderToken(this.orderInfo), DriverConfig.getPassengerUid(this.orderInfo), orderView, orderNo);
        }
        List<RouteWayPoint> wayPoints = this.orderInfo.getWayPoints();
        if (wayPoints != null && wayPoints.size() > 0) {
            orderId = wayPoints.get(0).getOrderId();
        } else {
            orderId = this.orderInfo.getEndPoint().token;
        }
        if (this.orderInfo.getOrderType() == 0) {
            OmegaExtParams.setSourcePage(1);
        } else if (this.orderInfo.getOrderType() == 2) {
            OmegaExtParams.setSourcePage(2);
        }
        carpoolView.setTipVisible(getRouteParams() == null);
        carpoolView.setSubtitle(context.getResources().getString(R.string.nav_wait_carpool_route));
        super.onStart3(orderInfo);

        if (passengerLocator != null) {
            passengerLocator.start(TAG + "-onStart", passengerLocationListener);
        }
        NavLog.log(TAG, "onStart()");
    }

    @Override
    protected void onOrderStatusChanged(int status) {
        if (orderInfo != null) {
            orderInfo.updateStatus(status);
        }
        if (passengerLocator != null) {
            passengerLocator.start(TAG + "-onLeftDis", passengerLocationListener);
        }
    }

    @Override
    protected void showPickupPoint(boolean isShow, LatLng pos) {
        if (hitNaviBackupAPlus) {
            NavLog.log(TAG, "not broadcast for isHitNaviBackupAPlus");
        } else {
            if (!isShow) {
                String tts = context.getResources().getString(R.string.nav_carpool_close_nav_tts);
                showBanner(new NavMessage(tts));
            }
        }
        if (routeRequester != null) {
            orderInfo.clearPickupPoint();
        }
    }

    @Override
    protected String getOrderStateText() {
        if (orderInfo != null) {
            if (orderInfo.getOrderType() == 1) {
                return "wait_service";
            } else {
                return "in_service";
            }
        }
        return "unknown";
    }

    @Override
    public void onStop() {
        if (passengerLocator != null) {
            passengerLocator.destroy();
            passengerLocator = null;
        }
        passengerLocationListener = null;
        if (navigationPresenter != null) {
            navigationPresenter.release();
        }
        super.onStop();

        NavStateStore.clearOrderStage();
        NavLog.log(TAG, "onStop()");
    }

    private PsgLocationPoller.PassengerInfoCallback passengerLocationListener = new PsgLocationPoller.PassengerInfoCallback() {
        @Override
        public void onResult(List<PassengerInfo> passengerInfoList) {
            if (isStopNav()) {
                NavLog.log(TAG, "onPassengerLocationChange, but is isStopNav, return");
                return;
            }
            if (passengerInfoList == null || passengerInfoList.size() <= 0 || passengerLocator == null
                    || navigationPresenter == null) {
                return;
            }
            passengerLocator.updatePassengerInfo(passengerInfoList, registerLocationUpdates(),
                    navigationPresenter.getRouteNode(), navigationPresenter.isNaviRunning(), orderNo);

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

        wasStatusOne = status == 1;
        zoomToBestView(status);
    }

    private void zoomToBestView(int status) {
        switch (status) {
            case 2:
                if (navigationPresenter != null) {

                    List<Marker> markers = new ArrayList<>();
                    if (markerManager != null) {
                        markers.add(markerManager.getSelfMarker());
                    }
                    zoomedToAll = false;

                    navigationPresenter.zoomToBestViewWithNoRoute(defaultTopMargin, defaultBottomMargin, topMargin,
                            bottomMargin);
                    navigationPresenter.showWayPoints(markers, null, isOrderViewReady());
                }
                NavLog.log(TAG, "zoomToBestView NAV_ZOOM_BACK");
                break;
            case 1:
                if (navigationPresenter != null) {
                    navigationPresenter.zoomToBestViewWithNoRoute(defaultTopMargin, defaultBottomMargin, topMargin,
                            bottomMargin);
                    navigationPresenter.showWayPoints(null, null, -1);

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
        this.wayPoints = wayPoints;
        if (markerManager == null) {
            return;
        }
        if (wayPoints != null && wayPoints.size() > 0) {
            List<LatLng> wayPointList = toLatLngList(wayPoints);
            int[] wayPointsModes = buildWayPointModes(wayPoints.size());
            NavLog.log(TAG, "addMarker, wayPointList:" + wayPointList + ", wayPointsModes:" + wayPointsModes);
            markerManager.addMarkers(wayPointList, 99, wayPointsModes);
        }

        if (orderInfo.getOrderType() == 1) {
            markerManager.addMarker(endPoint, 98);
        } else {
            if (orderInfo.getOrderType() == 0
                    || orderInfo.getOrderType() == 2) {
                NavLog.log(TAG, "addMarker, showBindRoadEndMarker:" + endPoint + ", EndPoint:" + orderInfo.getEndPoint());
                markerManager.showBindRoadEndMarker(endPoint);
                if (orderInfo.getEndPoint() != null) {
                    NaviPoi startPoi = toNaviPoi(orderInfo.getEndPoint());
                    navigationPresenter.showEndPoint(startPoi, text);
                }
            }
        }
        LatLng pickupPoint = registerLocationUpdates();
        if (passengerLocator != null && pickupPoint != null) {
            passengerLocator.updateOrderLocation(orderInfo, true, pickupPoint);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(DriverDataEvents.MsgViewEvent event){
        if (orderView == null){
            return;
        }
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
    public void onModifyDestinationByPassengerEvent(DriverDataEvents.ModifyDestinationEvent event) {
        if (event == null || event.getDestination() == null
                || orderInfo == null || !ListUtils.isNotEmpty(orderInfo.getWayPoints())) {
            return;
        }
        destinationChanged = true;
        NamedLocation destination = event.getDestination();
        if (destination != null && destination.getPosition() != null) {
            navigationPresenter.resetRoute();
            NavStateStore.saveOrderStage(orderNo, orderInfo.getOrderType() == 0 ?
                    "pickup" : "trip");

            orderId = destination.getName();
            orderView.setStatusText(orderId);
            orderView.setSubtitle(context.getResources().getString(R.string.nav_wait_normal_route));
            navigationPresenter.reroute(getEndPoi(), destinationToNaviPoi(destination),
                    getRouteParams(), event.getRouteType(), reroutePending);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(DriverDataEvents.OpenNavEvent event) {
        if (context != null && event != null) {
            setTipVisible(event.isAutoStart());
        }
    }

    private int[] buildWayPointModes(int count) {
        int[] modes = new int[count];
        if (orderInfo != null && count > 0) {
            List<RouteWayPoint> wayPoints = orderInfo.getWayPoints();
            for (int i = 0; i < count; i++) {
                RouteWayPoint routeWayPoint = wayPoints.get(i);
                if (routeWayPoint != null) {
                    modes[i] = routeWayPoint.getType();
                } else {
                    modes[i] = -1;
                }
            }
        }
        return modes;
    }

    private List<LatLng> toLatLngList(List<NavigationNodeDescriptor> wayPoints) {
        List<LatLng> latLngs = new ArrayList<>();
        for (NavigationNodeDescriptor node : wayPoints) {
            if (node != null) {
                latLngs.add(node.point);
            }
        }
        return latLngs;
    }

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

    private LatLng registerLocationUpdates() {
        List<RouteWayPoint> routeWayPoints = orderInfo.getWayPoints();
        if (routeWayPoints != null && routeWayPoints.size() > 0) {
            for (int i = 0; i < routeWayPoints.size(); i++) {
                if (routeWayPoints.get(i) != null && routeWayPoints.get(i).getType() == 0) {
                    return copyLatLng(routeWayPoints.get(i).getLatLng());
                }
            }
        }
        return null;
    }
}
