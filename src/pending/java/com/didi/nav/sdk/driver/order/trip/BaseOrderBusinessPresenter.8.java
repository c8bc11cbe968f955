package com.didi.nav.sdk.driver.order.trip;

import android.view.ViewGroup;

import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.sdk.proto.driver.AdsorbLocInfo;
import com.didi.map.sdk.proto.driver.DoublePoint;
import com.didi.map.sdk.proto.driver.DriverLoc;
import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.map.sdk.proto.driver.LocationSource;
import com.didi.map.sdk.proto.driver.NearestTrafficInfo;
import com.didi.map.sdk.proto.driver.RouteEtaEda;
import com.didi.map.sdk.proto.driver.TimestampMark;
import com.didi.map.sdk.proto.driver.VisitorInfo;
import com.didi.map.sdk.proto.driver.enumAppPage;
import com.didi.map.sdk.proto.driver.enumAppState;
import com.didi.map.sdk.proto.driver.enumOSType;
import com.didi.navi.core.model.MatchedRouteInfo;
import com.didi.navi.outer.navigation.NaviSceneState;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.model.RouteInfo;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.push.PushManager;
import com.didi.nav.sdk.driver.upload.DriverControllerBridge;
import com.didi.nav.sdk.driver.hundredtwentyfiveyeokfaj.DriverStatusProvider;
import com.didi.nav.sdk.driver.upload.PushData;
import com.didi.nav.sdk.driver.upload.PushSender;
import com.didi.nav.sdk.driver.utils.CoordinateUtils;
import com.didi.sdk.tpush.contrl.PushController;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseOrderBusinessPresenter extends
        BasePresenter<MapRouterView>
        implements IVehicleMove, BaseOrderContract.TripListener {

    private static final String TAG = "BaseOrderBusinessPresenter ";
    protected String orderNo = "";
    protected boolean routeReady = false;
    protected String orderId;
    //导航视图控制器
    protected DriverNavigation navigationPresenter;
    //界面视图控制器
    protected BaseOrderContract.OrderView orderView;
    private BaseOrderContract.RouteRequester contractView;
    private int routeId;
    private String subtitle;
    protected DidiMap map;

    private int pendingCount;

    private Object lock;
    protected int defaultBottomMargin = 100;
    private boolean autoZoomEnabled = true;


    private boolean isPaused = false;

    private DriverControllerBridge driverControllerBridge;

    protected int topPaddingPx;
    private int bottomPaddingPx;
    protected int rightInset;
    private int lastState;

    protected LatLng getCurrentLatLng() {
        if (navigationPresenter != null) {
            return navigationPresenter.getCarPosition();
        }
        return null;
    }

    public boolean isMandatoryLocalNav() {
        boolean mandatoryLocalNav = false;
        if (navigationPresenter != null) {
            mandatoryLocalNav = navigationPresenter.isMandatoryLocalNav();
            NavLog.log(TAG,
                    "isMandatoryLocalNav mandatoryLocalNav="
                            + mandatoryLocalNav);
        }
        return mandatoryLocalNav;
    }

    private void attachDependenciesView(){
        if (navigationPresenter == null) {
            return;
        }
        if (orderView != null
                && orderView.getDependencyHost() != null
                && orderView.getDependencyHost().isEnabled()) {
            ViewGroup dependView = orderView.getDependencyHost().getDependenciesViewV2();
            if (dependView != null) {
                navigationPresenter.setDependenciesView(dependView);
            }
        }
    }

    private void initDriverBridge() {
        driverControllerBridge = DriverControllerBridge.getInstance();
        driverControllerBridge.setStatusProvider(new DriverStatusProvider() {
            @Override
            public DriverStatus getDriverStatus() {
                if (navigationPresenter == null) {
                    NavLog.log(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - mController is null");
                    return null;
                }
                NavConfig commonInfo = NavConfig.getInstance();

                DriverStatus.Builder driverStatus = new DriverStatus.Builder();
                // 司机id
                try {
                    driverStatus.driverID = Long.valueOf(commonInfo
                            .getDriverId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 业务线
                driverStatus.bizType = commonInfo.getBizType();
                // 主单号
                driverStatus.travelID = commonInfo.getTravelId();
                // 订单号
                driverStatus.orderID = orderNo;
                // 地图UI画面描述
                if (NaviSceneState.sceneType == 5) {
                    // 轻导航
                    driverStatus.AppPage = enumAppPage.LightNavi;
                } else if (NaviSceneState.sceneType == 1
                        || NaviSceneState.sceneType == 2
                        || NaviSceneState.sceneType == 3
                        || NaviSceneState.sceneType == 22
                        || NaviSceneState.sceneType == 4) {
                    // 全导航
                    driverStatus.AppPage = enumAppPage.FullNavi;
                } else {
                    // 其他页面
                    driverStatus.AppPage = enumAppPage.Others;
                }
                // 页面状态
                if (autoZoomEnabled) {
                    driverStatus.AppState = enumAppState.Active;
                } else {
                    driverStatus.AppState = enumAppState.Background;
                }
                // 司机信息
                VisitorInfo.Builder mVisitorInfo = new VisitorInfo.Builder();
                mVisitorInfo.didiVersion = commonInfo.getAppVersion();
                mVisitorInfo.imei = "";
                mVisitorInfo.token = commonInfo.getToken();
                mVisitorInfo.phoneNum = "";
                mVisitorInfo.OS = enumOSType.Android;
                mVisitorInfo.timeStampSec = System.currentTimeMillis() / 1000;
                driverStatus.visitorInfo = mVisitorInfo.build();


                MatchedRouteInfo matchedRouteInfo = navigationPresenter
                        .getRouteModel();
                if (null == matchedRouteInfo) {
                    NavLog.log(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - matchedRouteInfo is null");
                    return null;
                }
                AdsorbLocInfo.Builder adsorbLocInfo = new AdsorbLocInfo.Builder();

                // 地图吸附位置组合
                DriverLoc.Builder driverLoc = new DriverLoc.Builder();
                // 位置方向
                driverLoc.direction = (int) matchedRouteInfo
                        .getDirection();

                // 位置信息
                DoublePoint.Builder driverPostion = new DoublePoint.Builder();
                // 经纬度坐标
                LatLng latLng = matchedRouteInfo.getPos();
                if (null != latLng) {
                    driverPostion.lat = (float) latLng.latitude;
                    driverPostion.lng = (float) latLng.longitude;
                } else {
                    NavLog.log(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - matchedRouteInfo.getPos() is null");
                }
                // 位置速度
                driverPostion
                        .speed = (int) matchedRouteInfo.getSpeed();
                // 位置精度
                driverPostion
                        .accuracy = (double) matchedRouteInfo
                        .getAccuracy();
                // 位置时间
                driverPostion.timestamp = matchedRouteInfo
                        .getTimestamp();
                // GPS时间
                driverPostion.gpsTimestamp = matchedRouteInfo
                        .getTimestamp();
                // gps来源
                driverPostion.gpsSource = LocationSource.GPS;
                // 司机位置
                driverLoc.point = driverPostion.build();
                // 地图吸附位置组合
                adsorbLocInfo.loc = driverLoc.build();
                // route_id
                adsorbLocInfo.routeID = Long.valueOf(matchedRouteInfo
                        .getRouteId());
                // route内位置
                adsorbLocInfo.geoIndex = matchedRouteInfo
                        .getGeoIndex();
                // 吸附位置到GPS距离
                adsorbLocInfo.geoDistanceM = (int) matchedRouteInfo
                        .getGeoDistance();

                // linkid
                adsorbLocInfo.linkID = Long.valueOf(matchedRouteInfo
                        .getLinkId());
                // 地图版本号
                adsorbLocInfo.mapVersion = "";

                // 异常情况：导航位置位于-1
                if (matchedRouteInfo.getGeoIndex() == -1) {
                    driverStatus.abnormalScene = 1;
                } else {
                    driverStatus.abnormalScene = 0;
                }
                // 地图吸附点相关信息
                driverStatus.AdsorbLocInfo = adsorbLocInfo.build();

                // ETA/EDA
                List<LatLng> points = navigationPresenter.getRoutePoints();
                List<Integer> ETAs = new ArrayList<>();
                List<Integer> EDAs = new ArrayList<>();
                if (null != points && points.size() > 0) {
                    for (int i = 0; i < points.size(); i++) {
                        int tempETA = navigationPresenter.queryStatus(i);
                        int tempEDA = navigationPresenter.queryState(i);
                        ETAs.add(tempETA);
                        EDAs.add(tempEDA);
                    }
                }
                // 终点的时间和距离
                int tempETA = navigationPresenter.queryStatus(-1);
                int tempEDA = navigationPresenter.queryState(-1);
                ETAs.add(tempETA);
                EDAs.add(tempEDA);

                driverStatus.ETAs = ETAs;

                driverStatus.EDAs = EDAs;

                List<RouteEtaEda> routes = new ArrayList<>();
                try {
                    RouteEtaEda.Builder routeEtaEda = new RouteEtaEda.Builder();
                    NearestTrafficInfo.Builder trafficInfo = new NearestTrafficInfo.Builder();
                    RemainTrafficInfo pRemainTrafficInfo = navigationPresenter.getRemainTrafficInfo(
                            Long.valueOf(navigationPresenter.getCurrentRouteId()).longValue());
                    trafficInfo.uniqueId(pRemainTrafficInfo != null ? pRemainTrafficInfo.remainDistance : 0L)
                            .remainEta(pRemainTrafficInfo != null ? pRemainTrafficInfo.jamLength : 0)
                            .remainEda(pRemainTrafficInfo != null ? pRemainTrafficInfo.jamCount : 0)
                            .isNowJam((pRemainTrafficInfo != null && pRemainTrafficInfo.valid) ? true : false);
                    routeEtaEda.eta(navigationPresenter.queryStatus(-1))
                            .eda(navigationPresenter.queryState(-1))
                            .routeId(Long.valueOf(navigationPresenter.getCurrentRouteId()))
                            .nearTrafficInfo(trafficInfo.build());

                    routes.add(routeEtaEda.build());
                } catch (NumberFormatException e) {
                    NavLog.log(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - getCurrentRouteId is NumberFormatException");
                    e.printStackTrace();
                }

                List<Long> pRouteIds = navigationPresenter.getRouteIds();
                if (!CollectionUtil.isEmpty(pRouteIds)) {
                    for (long id : pRouteIds) {
                        RouteInfo routeInfo = navigationPresenter.getRouteInfo(String.valueOf(id));
                        if (null != routeInfo) {
                            RouteEtaEda.Builder routeEtaEda = new RouteEtaEda.Builder();
                            routeEtaEda.eta((int) routeInfo.endTime)
                                    .eda((int) routeInfo.startTime)
                                    .routeId(id);
                            routes.add(routeEtaEda.build());
                        }
                    }
                }

                driverStatus.etaEdaList = routes;


                List<TimestampMark> pTimePointList = new ArrayList<>();
                TimestampMark.Builder start = new TimestampMark.Builder();
                start.timestamp(matchedRouteInfo.getTimestamp())
                        .type(1)
                        .OS(enumOSType.Android);
                pTimePointList.add(start.build());

                TimestampMark.Builder now = new TimestampMark.Builder();
                now.timestamp(System.currentTimeMillis())
                        .type(2)
                        .OS(enumOSType.Android);
                pTimePointList.add(now.build());
                driverStatus.timePointList = pTimePointList;

                return driverStatus.build();
            }
        });
        driverControllerBridge.setPushSender(new PushSender() {
            @Override
            public boolean isPushConnected() {
                return PushController.getInstance().isConnected();
            }

            @Override
            public void send(PushData pRouteData) {
                if (null != pRouteData) {
                    PushManager.getInstance()
                            .getChannel()
                            .send(pRouteData.type, pRouteData.payload);
                }
            }
        });
    }

    /**
     * 让地图自适应显示一系列的点
     *
     * @param locations 地图点的集合
     */
    protected void fitRoutePoints(List<LatLng> locations) {
        fitBounds(locations, 100, 100, rightInset + 100, topPaddingPx + 100);
    }

    /**
     * Adjust the map view to fit the bounds of the route
     *
     * @param pointList the point list the map view has to fit
     */
    protected void fitBounds(List<LatLng> pointList, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (pointList == null) {
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : pointList) {
            if (p != null && !CoordinateUtils.isInvalidValue(p.latitude)
                    && !CoordinateUtils.isInvalidValue(p.longitude)) {
                builder.include(p);
            }
        }

        LatLngBounds bounds = builder.build();
        CameraUpdate cmf = CameraUpdateFactory.newLatLngBounds(bounds,
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom);
        if (bounds != null) {
            NavLog.debug(TAG, "bounds southwest: " + bounds.southwest + ", bounds northeast: " + bounds.northeast);
        }
        if (null != map) {
            map.moveCamera(cmf);
        }
    }

}
