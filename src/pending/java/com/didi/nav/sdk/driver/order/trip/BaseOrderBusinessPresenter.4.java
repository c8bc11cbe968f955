package com.didi.nav.sdk.driver.order.trip;

import android.os.CountDownTimer;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.hawiinav.outer.move.VehicleMoveParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.setting.sdk.MapSettingManager;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.NamedLocation;
import com.didi.nav.sdk.common.model.TextMessage;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.RouteCalcState;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.map.maprouter.sdk.base.MapRouterParams;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseOrderBusinessPresenter extends BasePresenter<MapRouterParams> implements IVehicleMove, BaseOrderContract.TripListener {

    private static final int MSG_WHAT = 101;

    protected DriverNavigation navigationPresenter;

    protected BaseOrderContract.OrderView orderView;

    private BaseOrderContract.RouteRequester contractView;
    protected String calcTag = "";
    protected boolean routeReady = false;

    protected int defaultBottomMargin = 100;
    protected NavigationInfo naviInfo;
    private int errorCode = -1;
    protected String orderId;

    private int bizMode;
    private int routeMode;

    private MapRouterParams cachedPoint;
    private int bufferedCount;
    private final List<Integer> activeLineIds = new ArrayList<>();
    public boolean moveEnabled = false;

    private boolean isStopped = false;

    private Object lock;

    protected boolean routeStarted = false;

    private com.didichuxing.bigdata.dp.locsdk.DIDILocationListener locationListener = null;
    private boolean autoRefresh = true;
    private boolean locationReceived = false;
    private CountDownTimer timeoutTimer = null;

    private boolean isOrderViewReady() {
        return orderView != null && orderView.getNaviView() != null && orderView.getNaviView().isReady();
    }

    protected void startCalculateRoute() {
        LatLng lng = getStartPoint();
        if (lng == null) {

            RouteCalcState.begin(calcTag, bizMode);
            // 没获取到起点时，注册定位监听，拿到有效定位后再算路
            DIDILocation didiLocation = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getLastKnownLocation();
            if (didiLocation != null) {
                NavLog.log("BaseOrderBusinessPresenter ", "startCalculateRoute start is null but location is not null:" + didiLocation.toString());
            }

            if (DriverConfig.isCalcLocationEnabled()) {
                NavLog.log("BaseOrderBusinessPresenter ", "calculateRouteRegisterLocation open listener");
                registerLocationUpdates();
            }
        }
        calculateRoute(lng);
    }

    private void registerLocationUpdates() {
        locationListener = null;
        lock = null;
        autoRefresh = true;
        lock = new Object();
        locationListener = new com.didichuxing.bigdata.dp.locsdk.DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation didiLocation) {
                locationReceived = true;
                if (routeStarted || lock == null) {
                    return;
                }
                NavLog.log("BaseOrderBusinessPresenter ", "calculateRouteRegisterLocation onLocationChanged didiLocation:" + didiLocation);
                synchronized (lock) {
                    if (didiLocation != null) {
                        NavLog.log("BaseOrderBusinessPresenter ", "calculateRouteRegisterLocation onLocationChanged isEffective:" + didiLocation.isEffective());
                        if (didiLocation.isEffective()) {
                            if (autoRefresh == false) {
                                return;
                            }
                            autoRefresh = false;
                            final LatLng lng = new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude());
                            calculateRoute(lng);

                            RouteCalcState.end(calcTag, bizMode);

                            // 取消监听
                            com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).removeLocationUpdateListener(this);
                            locationListener = null;
                            lock = null;
                            NavLog.log("BaseOrderBusinessPresenter ", "calculateRouteRegisterLocation onLocationChanged begin calculate again");
                        }
                    }
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
            }

            @Override
            public void onLocationError(int i, com.didichuxing.bigdata.dp.locsdk.LocationErrorInfo didiError) {
                locationReceived = true;
            }
        };
        com.didichuxing.bigdata.dp.locsdk.DIDILocationManager locationManager = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context);
        if (null != locationManager) {
            DIDILocationUpdateOption options = locationManager.getDefaultUpdateOption();
            options.setModuleName("mapRouter.sdk.calculate");
            options.setInterval(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
            locationManager.removeLocationUpdateListener(locationListener);
            locationManager.requestLocationUpdates(locationListener, options);
            RouteCalcState.markRegistered(calcTag, bizMode);
            NavLog.log("BaseOrderBusinessPresenter ", "calculateRouteRegisterLocation open location register");

            if (DriverConfig.isCountdownEnabled()) {
                timeoutTimer = null;
                timeoutTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        if (!locationReceived) {
                            RouteCalcState.clear(calcTag);
                        }
                        this.cancel();
                    }
                };
                timeoutTimer.start();
            }
        }
    }

    private void calculateRoute(LatLng lng) {
        final NaviPoi end = getDestinationPoi();
        NavLog.log("BaseOrderBusinessPresenter ", "startCalculateRoute start:" + lng + " end:" + end);

        if (null != lng && null != end) {
            NaviPoi start = new NaviPoi();
            start.point = lng;
            start.name = "";
            start.uid = "";

            NavLog.log("BaseOrderBusinessPresenter ", "begin to getRoute");
            contractView.requestRoute(start, end, buildRouteParams(), routeListener);

        } else {
            int iGetLocationState = MapSettingManager.getInstance(context).getLocationState();
            boolean bRouteReady = true;
            if (2 != iGetLocationState) {
                if (1 == iGetLocationState) {
                    navigationPresenter.setRouteState(2);
                } else {
                    navigationPresenter.setRouteState(iGetLocationState);
                }
            } else {
                bRouteReady = false;
            }
            navigationPresenter.setRouteReady(bRouteReady);

            navigationPresenter.setMapState(1);
            if (errorCode == 1 &&
                    orderView != null && context != null) {
                orderView.setSubtitle(context.getResources().getString(R.string.nav_get_route_failed_retry_text));
            }
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        }
    }

    /**
     * 开启超级导航
     *
     * @param auto 是否自动
     */
    private void startNavForSuper(boolean auto) {
        NavLog.log("BaseOrderBusinessPresenter ", "startNavForSuper isAuto:" + auto);
        MapSettingManager.getInstance(context).onNavStart();
        setTipVisible(auto);
    }

    /**
     * 到达终点回调
     */
    protected void onArrive(NavArrivedEventBackInfo navArrivedEventBackInfo) {
        NavLog.log("BaseOrderBusinessPresenter ", "on arrive play default tts");
        showBanner(new TextMessage(context.getResources().getString(R.string.nav_arrive_destination_tts)));
    }

    /**
     * 开启车辆移动监听
     */
    protected void startVehicleMove() {
        if (DriverConfig.isVehicleMoveEnabled()) {
            VehicleMoveParams params = new VehicleMoveParams();
            params.setCount(10);
            params.setValidCnt(8);
            params.setMoveValidCnt(DriverConfig.getMoveValidCount());
            VehicleMove.getInstance().start(params);
            VehicleMove.getInstance().setCallback(this);
            if (hasGpsPoints()) {
                reportIllegalPark(VehicleMove.getInstance().getMoveState(),
                        VehicleMove.getInstance().getLastGPSPoints(10), false);
            }
        }
        activeLineIds.clear();
        bufferedCount = 0;
    }

    protected NamedLocation toNavRoutePoint(RouterPoi poi) {
        if (poi != null && poi.point != null) {
            return new NamedLocation(new LatLng(poi.point.latitude, poi.point.longitude),
                    poi.name,
                    poi.uid);
        }
        return null;
    }


    protected LatLng toLatLng(RouterPoi point) {
        if (point == null || point.point == null) {
            return null;
        }
        return new LatLng(point.point.latitude, point.point.longitude);
    }

    protected LatLng copyLatLng(com.didi.common.map.model.LatLng pos) {
        if (pos != null) {
            return new LatLng(pos.latitude, pos.longitude);
        }
        return null;
    }

    protected NaviPoi toNaviPoi(RouterPoi poi) {
        if (poi != null) {
            NaviPoi point = new NaviPoi();
            point.point = copyLatLng(poi.point);
            point.name = poi.name;
            point.uid = poi.uid;
            return point;
        }
        return null;
    }

    protected static final NaviPoi copyNaviPoi(NaviPoi poi) {
        if (poi != null) {
            NaviPoi point = new NaviPoi();
            point.name = poi.name;
            point.uid = poi.uid;
            point.point = poi.point;
            point.address = poi.address;
            point.pointSource = poi.pointSource;
            return point;
        }
        return null;
    }

    protected NaviPoi toNaviPoi(NamedLocation poi) {
        if (poi != null) {
            NaviPoi point = new NaviPoi();
            point.point = poi.getPosition();
            point.name = poi.getName();
            point.uid = poi.getAddress();
            return point;
        }
        return null;
    }
}
