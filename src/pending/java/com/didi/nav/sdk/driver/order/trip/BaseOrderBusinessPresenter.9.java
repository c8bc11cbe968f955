package com.didi.nav.sdk.driver.order.trip;

import android.graphics.Rect;
import android.location.Location;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerItem;
import com.didi.map.sdk.fullscreen.FullScreenUtils;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.model.NamedLocation;
import com.didi.nav.sdk.common.model.Payload;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.net.DriverApi;
import com.didi.nav.sdk.driver.pending.PendingRoute;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverTracker;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.sdk.util.collection.ListUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocationManager;
import com.didichuxing.map.maprouter.sdk.base.ExcludedPoint;
import com.didichuxing.map.maprouter.sdk.base.IllegalParkPoint;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.TypedPoint;
import com.didichuxing.security.safecollector.PackageUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseOrderBusinessPresenter extends BasePresenter<RoutePoint>
        implements IVehicleMove, BaseOrderContract.TripListener {

    private static final String TAG = "BaseOrderBusinessPresenter ";

    private final List<Integer> activeLineIds = new ArrayList<>();
    private final Map<Long, PendingRoute> pendingRoutes = new HashMap<>();
    private boolean autoZoomEnabled = true;
    protected String currentOrderId = "";
    protected DriverNavigation navigationPresenter;
    protected int tripState;
    protected int vehicleState;
    protected boolean routeReady = false;
    protected List<LatLng> naviLinePoints;
    protected int defaultBottomMargin = 100;
    protected boolean keepRouteVisible;
    private boolean isStopped = false;
    protected String orderId;
    private RoutePoint currentPoi;
    private int illegalParkType;
    private String searchId;
    private int illegalParkShiningTimes;
    private List<DidiMap.ViewBounds> viewBounds;
    private int topBound;
    private int bottomOffset;
    private int sideMargin;
    private int lastState;
    private int bottomPaddingPx;
    protected Marker endMarker;
    protected NaviInfo naviInfo;

    private void setBestViewParams(int bottomBestViewHeight) {
        this.bottomOffset = bottomBestViewHeight;
        int width = DisplayUtils2.getScreenWidth(context);
        int height = DisplayUtils2.getScreenHeight(context) - bottomBestViewHeight;
        NavLog.log(TAG, "setBestViewParams, w:" + width + ", h:" + height);
        int padding = DisplayUtils2.dp2px(context, 10.0F);
        int buttonWidth = context.getResources().getDimensionPixelSize(R.dimen.nav_btn_src_width);
        int tipWidth = context.getResources().getDimensionPixelSize(R.dimen.nav_speed_bg_blue_width);
        this.sideMargin = padding;
        this.lastState = padding;
        final int statusBarHeight = FullScreenUtils.getStatusBarHeight(context);
        final int normalCardHeight = context.getResources()
                .getDimensionPixelSize(com.didi.nav.sdk.common.R.dimen.nav_normal_card_height);
        final int navWidgetCardMarginTop = DisplayUtils2.dp2px(context, 7.0F);
        this.topBound = statusBarHeight + normalCardHeight - navWidgetCardMarginTop;
        bottomPaddingPx = DisplayUtils2.dp2px(context, 45.0F);
        this.viewBounds = new ArrayList<>();
        this.viewBounds.add(new DidiMap.ViewBounds(
                new Rect(0, topBound, padding + tipWidth, tipWidth + topBound + padding + buttonWidth),
                DidiMap.ViewBounds.P_LEFT_TOP));
        int bottomButtonY = height - padding - buttonWidth;
        this.viewBounds.add(new DidiMap.ViewBounds(
                new Rect(0, bottomButtonY, padding + buttonWidth, height),
                DidiMap.ViewBounds.P_LEFT_BOTTOM));
        this.viewBounds.add(new DidiMap.ViewBounds(
                new Rect(width - padding - buttonWidth, bottomButtonY, width, height),
                DidiMap.ViewBounds.P_RIGHT_BOTTOM));

        if (navigationPresenter != null) {
            navigationPresenter.fitBounds(
                    viewBounds, lastState, topBound, sideMargin, bottomOffset, bottomPaddingPx);
        }
    }

    private boolean isPoiSupported() {
        if (currentPoi instanceof ExcludedPoint) {
            return false;
        }
        if (currentPoi instanceof TypedPoint) {
            int poiType = ((TypedPoint) currentPoi).getType();
            return poiType == 2;
        }
        return true;
    }

    @Override
    public void Callback_VehicleMove(int status, List<Location> list) {
        reportIllegalPark(status, list, false);
    }

    /**
     * 上报违停信息
     *
     * @param status 车辆状态
     * @param list   位置点
     * @param isExit 为 true 时违停类型记为 3，否则为 1
     */
    public void reportIllegalPark(int status, List<Location> list, boolean isExit) {

        if (!(currentPoi instanceof IllegalParkPoint)
                && !DriverConfig.isIllegalParkForAndroidEnable()) {
            NavLog.log(TAG, "Callback_VehicleMove: DriverApollo.isIllegalParkForAndroidEnable() = "
                    + DriverConfig.isIllegalParkForAndroidEnable());
            return;
        }

        // 无上下文、已停止、未开始或超过次数限制时不上报
        if (context == null || isStopped || !VehicleMove.getInstance().isStart()
                || illegalParkShiningTimes >= DriverConfig.getIllegalParkPickUpTipTimes()) {
            NavLog.log(TAG, "Callback_VehicleMove: isStopped = "
                    + isStopped + ", context = " + context
                    + ", VehicleMove.getInstance().isStart() = "
                    + VehicleMove.getInstance().isStart()
                    + ", mIllegalParkShiningTimes = " + illegalParkShiningTimes
                    + ", DriverApollo.getIllegalParkPickUpTipTimes() = "
                    + DriverConfig.getIllegalParkPickUpTipTimes());
            return;
        }

        illegalParkType = isExit ? 3 : 1;

        // 上报违停接口
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", "260");
        params.put("acc_key", "YOUR_ACC_KEY");
        params.put("app_version", NavConfig.getInstance().getAppVersion());
        params.put("platform", "2");
        if (context.getApplicationInfo() != null) {
            params.put("app_id", PackageUtil.getAppIdBuild(context));
        }
        params.put("map_type", "dmap");

        DIDILocation didiLocation = LocationManager.getInstance(context).getLastKnownLocation();
        String coordinateType = "gcj02";// wgs84 & gcj02
        if (didiLocation == null || didiLocation.getCoordinateType() != 0) {
            coordinateType = "gcj02";
        } else {
            coordinateType = "wgs84";
        }
        params.put("coordinate_type", coordinateType);
        params.put("requester_type", "2");
        params.put("token", DrivingParams.getInstance().getConfig().getToken());
        params.put("lang", "zh-CN");
        params.put("uid", NavConfig.getInstance().getUid());
        params.put("api_version", "1.0.1");
        params.put("user_id", NavConfig.getInstance().getUid());
        params.put("caller_id", "map_default");

        Map<String, Object> bodies = new HashMap<>();
        bodies.put("order_id", currentOrderId);
        bodies.put("order_status", 2);

        double startLng = 0;
        double startLat = 0;
        double endLng = 0;
        double endLat = 0;

        LatLng startLatLng = currentPoi != null
                ? toLatLng(currentPoi.getLocation()) : null;
        LatLng endLatLng = getEndLatLng();

        if (startLatLng != null) {
            startLng = startLatLng.longitude;
            startLat = startLatLng.latitude;
            bodies.put("start_lng", startLng);
            bodies.put("start_lat", startLat);
        }

        if (endLatLng != null) {
            endLng = endLatLng.longitude;
            endLat = endLatLng.latitude;
            bodies.put("end_lng", endLng);
            bodies.put("end_lat", endLat);
        }

        StringBuilder naviLine = new StringBuilder();
        if (!ListUtils.isEmpty(naviLinePoints)) {
            int size = naviLinePoints.size();
            int routeLineMaxLen = Math.min(size, DriverConfig.getNaviLineMaxPoints());
            for (int i = 0; i < routeLineMaxLen; i++) {
                if (i != routeLineMaxLen - 1) {
                    naviLine.append(naviLinePoints.get(i).longitude).append(",")
                            .append(naviLinePoints.get(i).latitude).append(";");
                } else {
                    naviLine.append(naviLinePoints.get(i).longitude).append(",")
                            .append(naviLinePoints.get(i).latitude); // 最后一个不需要加;
                }
            }
        }
        bodies.put("navi_line", naviLine.toString());

        StringBuilder driverLine = new StringBuilder();
        if (!ListUtils.isEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (i != size - 1) {
                    driverLine.append(list.get(i).getLongitude()).append(",")
                            .append(list.get(i).getLatitude()).append(";");
                } else {
                    driverLine.append(list.get(i).getLongitude()).append(",")
                            .append(list.get(i).getLatitude());
                }
            }
        }
        bodies.put("loc_point", driverLine.toString());
        bodies.put("car_status", status);
        bodies.put("urbo", DrivingParams.getInstance().getConfig().getUrbo());
        bodies.put("search_id", searchId = String.valueOf(System.currentTimeMillis()));

        NavLog.log(TAG, "Callback_VehicleMove"
                + ", params: app_version = " + NavConfig.getInstance().getAppVersion()
                + ", app_id = " + PackageUtil.getAppIdBuild(context)
                + ", map_type = " + "dmap"
                + ", coordinate_type = " + coordinateType
                + ", platform = " + "2" + ", requester_type = " + "2"
                + ", token = ***"
                + ", uid = " + NavConfig.getInstance().getUid());
        NavLog.log(TAG, "Callback_VehicleMove"
                + ", bodies: "
                + ", order_id = " + currentOrderId
                + ", order_status = " + "2"
                + ", start_lng = " + startLng
                + ", start_lat = " + startLat
                + ", end_lng = " + endLng
                + ", end_lat = " + endLat
                + ", car_status = " + status
                + ", urbo = " + DrivingParams.getInstance().getConfig().getUrbo()
                + ", search_id = " + searchId);

        DriverApi.getInstance(context).send(params, bodies, this.illegalStopCallback);
    }

    private void reportActiveLines() {
        if (!VehicleMove.getInstance().isStart()) {
            return;
        }

        double lng = 0;
        double lat = 0;
        if (endMarker != null) {
            LatLng latLng = endMarker.getPosition();
            if (latLng != null) {
                lng = latLng.longitude;
                lat = latLng.latitude;
            }
        }
        if (!ListUtils.isEmpty(activeLineIds)) {
            for (int activeLineId : activeLineIds) {
                DriverTracker.track(2,
                        System.currentTimeMillis(),
                        NavConfig.getInstance().getUid(),
                        activeLineId,
                        2,
                        lng,
                        lat,
                        currentOrderId);
            }
        }
        activeLineIds.clear();
    }

    protected boolean isStopped() {
        return this.isStopped;
    }

    protected abstract BaseOrderContract.RouteRequester getView();

    protected abstract void onOrderStatusChanged(int orderStatus);

    protected abstract void onTripStateUpdated(int tripState, int traceType);

    protected abstract void showRouteDetail(LatLng latLng, List<NavigationNodeDescriptor> list, String title);

    protected void onEndPointChanged(Marker oldPoint) {
    }

    protected abstract void showBanner(Payload payload);

    protected abstract void onNaviInfoChanged(NaviInfo naviInfo);

    protected abstract void updateNaviLine(List<NavigationNodeDescriptor> descriptions);

    protected abstract void setTipVisible(boolean visible);

    protected abstract void showPickupPoint(boolean forceFrameAll, LatLng driverLatLng);

    protected abstract boolean isTripActive();

    protected abstract LatLng getStartLatLng();

    protected abstract int getOrderStatus();

    protected abstract void onTripFinished();

    protected abstract List<MarkerItem> getMarkerList();

    protected boolean isNaviLineDrawn() {
        return false;
    }

    protected boolean isLiveViewEnabled() {
        return false;
    }

    protected abstract void onPickupReached();

    protected int getMapMode() {
        return 0;
    }

    protected void setMapMode(int mapMode) {
    }

    protected abstract LatLng getEndLatLng();

    protected abstract List<DriverRouteParamReq.RouteParam> getRouteParams();

    protected abstract NamedLocation getPickupLocation();

    protected boolean isPickupTipEnabled() {
        return true;
    }

    protected abstract String getTripTitle();

    protected void onVehicleStateChanged(int vehicleState) {
    }

    protected abstract boolean isPickupStarted();

    protected abstract NaviPoi getStartPoi();

    protected void onTripPause() {
    }

    protected void onTripResume() {
    }

    protected abstract NaviPoi getEndPoi();

    protected abstract TripTypeEnum getTripType();

    protected abstract void setTripActive(boolean tripActive);

    protected abstract boolean isWaitingPickup();
}
