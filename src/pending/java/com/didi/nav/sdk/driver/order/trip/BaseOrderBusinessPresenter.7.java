package com.didi.nav.sdk.driver.order.trip;

import android.text.TextUtils;
import com.didi.flp.holder.IntHolder;
import com.didi.flp.holder.IntWrapper;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.setting.sdk.MapSettings;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.utils.MarkerManager;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavUtils;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.data.events.BottomMarginEvent;
import com.didi.nav.sdk.driver.data.events.DriverSafeNotifyEvent;
import com.didi.nav.sdk.driver.data.events.MapVisibleEvent;
import com.didi.nav.sdk.driver.data.events.QuitNavEvent;
import com.didi.nav.sdk.driver.data.events.StartMarkerEvent;
import com.didi.nav.sdk.driver.data.events.TrafficDataEvent;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.LocationFilter;
import com.didi.nav.sdk.driver.utils.NavTrace;
import com.didi.nav.sdk.driver.utils.OneKeyReportEvent;
import com.didi.nav.sdk.driver.utils.OrderTracker;
import com.didi.nav.sdk.driver.xiaoshenche.XiaoShenCheEvent;
import com.didi.nav.sdk.driver.xiaoshenche.XiaoShenCheRoute;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.DropoffPoi;
import com.didi.nav.sdk.driver.order.trip.NaviPoi2;
import com.didichuxing.map.maprouter.sdk.base.PickupPoi;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseOrderBusinessPresenter extends BasePresenter<NaviPoi2> implements IVehicleMove,
        BaseOrderContract.TripListener {

    private static final String TAG = "BaseOrderBusinessPresenter ";

    protected String orderId;

    private OrderTracker orderTracker;

    protected MarkerManager markerManager;

    protected DriverNavigation navigationPresenter;

    protected int tripState;

    protected String trafficTag = "";

    protected boolean trackingEnabled = false;

    protected boolean hasRoute = false;

    protected DidiMap didiMap;

    private List<DidiMap.ViewBounds> viewBounds;

    protected DIDILocation lastLocation;

    protected int defaultBottomMargin = 100;

    protected int currentBottomMargin;

    public boolean vehicleMoveEnabled = false;

    private final Map<Long, XiaoShenCheEvent> pendingXiaoShenCheEvents = new HashMap<>();

    private final Map<Long, XiaoShenCheRoute> activeXiaoShenCheRoutes = new HashMap<>();

    private NaviPoi2 currentPoi;

    private boolean autoZoomEnabled = true;

    private boolean isPaused = false;

    private int pendingMode;

    private int bizMode;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBestViewBottomMarginChangeEvent(BottomMarginEvent event) {
        NavLog.log(TAG, "onBestViewBottomMarginChangeEvent");
        if (event == null) {
            return;
        }
        int argValue = event.getBottomMargin();
        if (argValue < 0) {
            NavLog.log(TAG, "onBestViewBottomMarginChangeEvent ret for argValue=" + argValue);
            return;
        }
        int newValue = computeBottomMargin(argValue);
        if (newValue != currentBottomMargin) {
            NavLog.log(TAG, "onBestViewBottomMarginChangeEvent bottomMarginChange value=" + argValue);
            onDistanceChanged(argValue);
        } else {
            NavLog.log(TAG, "onBestViewBottomMarginChangeEvent same value");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuiteNavEvent(QuitNavEvent event) {
        NavLog.log(TAG, "QuitNavEvent");
        quitNavigation();
    }

    protected void quitNavigation() {
        this.changeToLightView();
        this.showPickupPoint(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartMarkerEvent(StartMarkerEvent event) {
        if (event != null && markerManager != null) {
            this.markerManager.updateStartMarker(event.getStartMarker(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapVisibleEvent(MapVisibleEvent event) {
        if (event != null) {
            this.autoZoomEnabled = event.isVisible();
            if (navigationPresenter != null) {
                navigationPresenter.setMapVisible(autoZoomEnabled);
            }
            if (orderTracker != null) {
                orderTracker.setMapVisible(autoZoomEnabled ? 1 : 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrafficDataForPushEvent(TrafficDataEvent event) {
        if (navigationPresenter == null) {
            NavLog.log(TAG, "onTrafficDataForPushEvent navigationPresenter == null");
            return;
        }
        if (event != null) {
            {
                if (event.getTrafficData() != null) {
                    navigationPresenter.updateTrafficData(event.getTrafficData());
                }
            }
        }
        NavTrace.traceTraffic(trafficTag,
                navigationPresenter.getRouteId(),
                navigationPresenter.isRouteUnavailable());
    }

    /**
     * 事件 - 路况安全方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverSafeNotifyEvent(DriverSafeNotifyEvent event) {
        if (navigationPresenter == null || event == null || TextUtils.isEmpty(event.getMessage())) {
            NavLog.log(TAG, "onDriverTrafficSafeMsgEvent fail: np" + navigationPresenter + ", event:" + event);
            return;
        }
        navigationPresenter.showSafeNotify(event.getMessage());
    }

    /**
     * 一键反馈/报备 click
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyReportClickEvent(OneKeyReportEvent event) {
        NavLog.log(TAG, "onOneKeyReportClickEvent");
        if (this.navigationPresenter != null) {
            this.navigationPresenter.onOneKeyReport();
        }
    }


    /**
     * 小神车状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXiaoShenCheChangeEvent(XiaoShenCheEvent event) {
        if (didiMap == null) {
            if (event != null) {
                NavLog.log(TAG, "onXiaoShenCheChangeEvent: didiMap == null, event.id = " + event.getId() +
                        "event.type = " + event.getType());
                if (event.getType() == 1) {
                    pendingXiaoShenCheEvents.put(event.getId(), event);
                } else {
                    pendingXiaoShenCheEvents.remove(event.getId());
                }
            }
        } else {
            pendingXiaoShenCheEvents.clear();
            handleXiaoShenCheEvent(event);
        }
    }

    /**
     * hawiisdk event监听SetSlopeStatus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHawiisdkEventSetSlopeStatus(IntHolder event) {
        if (event != null && orderTracker != null) {
            orderTracker.setSlopeStatus(event.getValue());
        }
    }

    /**
     * hawiisdk event监听SetTunnelFlag事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHawiisdkEventSetTunnelFlag(IntWrapper event) {
        if (event != null && orderTracker != null) {
            orderTracker.setTunnelFlag(event.getValue());

        }
    }

    private void handleXiaoShenCheEvent(XiaoShenCheEvent event) {
        if ((currentPoi instanceof PickupPoi || currentPoi instanceof DropoffPoi) && event != null) {
            NavLog.log(TAG, "handleXiaoShenCheEvent: event.id = " + event.getId()
                    + ", event.type = " + event.getType());
            XiaoShenCheRoute route = activeXiaoShenCheRoutes.get(event.getId());
            if (route != null) {
                route.remove();
                activeXiaoShenCheRoutes.remove(event.getId());
            }
            if (event.getType() == 1) {
                if (navigationPresenter != null) {
                    route = new XiaoShenCheRoute(context, didiMap);
                    route.draw(event.getId(), event.getRoutePoints(), event.getRouteInfo());
                    if (!navigationPresenter.isRouteUnavailable()) {
                        route.setNaviRoute(navigationPresenter.getCurrentRoute());
                    }
                    activeXiaoShenCheRoutes.put(event.getId(), route);
                }
            }
        }
    }

    protected boolean isLocalNavi() {
        if (context == null) {
            return true;
        }
        String mapType = MapSettings.getInstance(context).getNaviType();
        return mapType.equalsIgnoreCase("local") || (NavUtils.isOsr() && mapType.equalsIgnoreCase(""));
    }

    protected boolean isThirdPartyNavi() {
        boolean isOSR = NavUtils.isOsr();

        if (isOSR)
            return false;

        return context != null && MapSettings.getInstance(context).getNaviType().equalsIgnoreCase("")
                ? true : false;
    }

    private static final int REQUEST_CODE = 101;

    protected boolean navQuit = false;

    protected boolean routeTimedOut = false;

    protected void startRouteTimeout() {
        long delay = 8000L;
        scheduleTimeout(delay);
    }

    protected void scheduleTimeout(long delay) {
        navQuit = false;
        routeTimedOut = false;
        if (handler != null) {
            handler.removeMessages(REQUEST_CODE);
            handler.sendEmptyMessageDelayed(REQUEST_CODE, delay);
        }
    }

    protected void cancelTimeout() {
        navQuit = true;
        if (handler != null) {
            handler.removeMessages(REQUEST_CODE);
        }
    }

    protected void setRouteReady(boolean routeTimedOut) {
        this.routeTimedOut = routeTimedOut;
        this.cancelTimeout();
    }


    private String getNaviAppType() {
        String third = XOrderManager.getInstance().getNaviApp(context);
        switch (third) {
            case "com.baidu.navi":
            case "com.baidu.BaiduMap":
                return "baidu-third";
            case "com.autonavi.xmgd.navigator":
            case "com.autonavi.minimap":
                return "amap-third";
            case "local":
                return "didi-native";
        }
        return "";
    }

    protected int getBizMode() {
        return bizMode;
    }

    @Override
    public void onLocationChanged(DIDILocation didiLocation) {
        if (didiLocation == null) {
            return;
        }
        if (!LocationFilter.isValid(didiLocation)) {
            return;
        }

        if (isPaused) {
            if (1 == MapSettings.getInstance(context).getVoiceMode()) {
                DriverSettingFunctions.applySettings(context, navigationPresenter);
            }
        }

        if (Math.abs(DIDILocation.distanceBetween(lastLocation, didiLocation)) > 1 && trackingEnabled) {
            if (navigationPresenter != null && autoZoomEnabled) {
                navigationPresenter.onLocationChanged(didiLocation);
            }
        }

        if (DriverConfig.isVehicleMoveEnabled()) {
            VehicleMove.getInstance().setGPSPoint(didiLocation);
        }

        if (currentPoi instanceof PickupPoi || currentPoi instanceof DropoffPoi) {
            for (XiaoShenCheRoute xiaoShenCheRoute : activeXiaoShenCheRoutes.values()) {
                xiaoShenCheRoute.onLocationChanged(didiLocation);
            }
        }

        if (this.orderTracker != null) {
            this.orderTracker.onLocationChanged(didiLocation);
        }

    }

}
