package com.didi.nav.sdk.driver.order.trip;

import androidx.lifecycle.ProcessLifecycleOwner;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.MapOverlay;
import com.didi.map.setting.sdk.MapSettings;
import com.didi.nav.sdk.common.BaseNavPresenter;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.utils.AnimationHelper;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.data.events.RouteStateEvent;
import com.didi.nav.sdk.driver.hundredtwentyfiveedkefdpb.DriverNavigationManagerHolder;
import com.didi.nav.sdk.driver.route.RouteCallback;
import com.didi.nav.sdk.driver.route.RouteListener;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverFeatureToggles;
import com.didi.nav.sdk.driver.utils.DriverNavUtils;
import com.didi.nav.sdk.driver.utils.DriverRouteUtils;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.MapRouteUtils;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;
import com.didichuxing.map.maprouter.sdk.base.PickupOrderInfo;
import com.didichuxing.map.maprouter.sdk.base.TripOrderInfo;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseOrderBusinessPresenter
        extends BaseNavPresenter<OrderInfo> implements IVehicleMove,
        BaseOrderContract.TripListener {
    private static final int REQUEST_CODE = 101;
    protected BaseOrderContract.OrderView orderView;
    protected String orderId;
    protected String orderScene;
    protected String routeTag = "";
    protected DriverNavigation navigationPresenter;
    protected NaviRoute naviInfo;
    protected DidiMap didiMap;
    protected MapOverlay mapOverlay;
    private OrderInfo naviPoi;
    protected boolean arrived = false;
    protected boolean routeStarted = false;
    protected int defaultBottomMargin = 100;
    protected boolean keepRouteVisible;
    protected int leftPadding;
    protected int topPadding;
    protected int rightPadding;
    protected int bottomPadding;
    private int errorCode = -1;
    private int bizMode;
    public boolean vehicleMoveEnabled = false;
    private final Map<Long, RouteListener> routeListeners = new HashMap<>();
    private final Map<Long, RouteCallback> routeCallbacks = new HashMap<>();
    private boolean isPaused = false;
    private int mapMode;
    private int displayMode;

    protected void changeToLightView() {
        NavLogger.debug("BaseOrderBusinessPresenter ", "changeToLightView");
        if (navigationPresenter == null) {
            NavLogger.debug("BaseOrderBusinessPresenter ",
                    "changeToLightView navigationPresenter == null");
            return;
        }
        if (DriverNavigationManagerHolder.getInstance().isNavigating()) {
            DriverNavigationManagerHolder.getInstance().setNavigating(false);
            DriverNavigationManagerHolder.getInstance()
                    .stopNavigation();
        }

        isPaused = false;
        navigationPresenter.setMapVisible(false);
        DriverSettingFunctions.applySettings(context, navigationPresenter);

        navigationPresenter.setStartLatLng(orderView.getDriverLocation());
        resetMapPadding();
        navigationPresenter.setRoutePoints(orderView.getStartLatLng(),
                orderView.getEndLatLng());
        orderView.setNaviView(BaseOrderContract.NaviView.LIGHT);

        navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);

        orderView.setStatusText(orderId);
        orderView.setCloseEnabled(isCloseAllowed());
        refreshOrderView();
        RouteStateEvent event = new RouteStateEvent(false);
        EventBus.getDefault().post(event);
        startRouteTimeout();

        // Display mode 2 hides the route; mode 1 is shown as route mode 2.
        int id = MapSettings.getInstance(context).getRouteDisplayMode();
        boolean visible = true;
        if (2 == id) {
            visible = false;
        } else if (id == 1) {
            navigationPresenter.setRouteMode(2);
        } else {
            navigationPresenter.setRouteMode(id);
        }
        navigationPresenter.setRouteVisible(visible);

        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().hundredtwentyfivezwrtbqr(lifecycleObserver);
        }
        if (didiMap != null) {
            didiMap.setLightMode(true);
            didiMap.setMapScene(2);
        }
        DisplayUtils2.updateBottomPadding(orderView.getStartLatLng());
        if (navigationPresenter != null && (naviPoi instanceof PickupOrderInfo
                || naviPoi instanceof TripOrderInfo)) {

            for (RouteCallback routeCallback : routeCallbacks.values()) {
                routeCallback.onRouteUpdated(navigationPresenter.getRouteInfo());
            }

        }

    }

    @Override
    public void onVehicleStop() {
        DriverConfig.setOrderParams(routeTag, bizMode, MapSettings.getInstance(context).getNaviSetting());
        setRouteLayerVisible(false);
    }

    protected void changeToFullNav(boolean fullNav) {
        NavLogger.debug("BaseOrderBusinessPresenter ", "changeToFullNav");
        if (navigationPresenter == null) {
            return;
        }
        if (DriverNavigationManagerHolder.getInstance().isNavigating()) {
            DriverNavigationManagerHolder.getInstance().setNavigating(false);
        }
        DriverNavUtils.startRoute(fullNav, routeTag, getNaviMode());

        if (arrived) {
            NavLogger.debug("BaseOrderBusinessPresenter ",
                    "changeToFullNav isArrivalDestination ");
            handleArrival();
        }

        if (naviInfo == null) {
            if (this.errorCode == 4) {
                changeToLightView();
                return;
            }
            int id = MapSettings.getInstance(context).getRouteDisplayMode();
            boolean visible = true;
            if (2 == id) {
                visible = false;
            } else if (id == 1) {
                navigationPresenter.setRouteMode(2);
            } else {
                navigationPresenter.setRouteMode(id);
            }

            navigationPresenter.setRouteVisible(visible);
            NavLogger.debug("BaseOrderBusinessPresenter ", "changeToFullNav " + "currentRoute is null the errorCode:" + this.errorCode);
            if (this.errorCode != -1) {
                navigationPresenter.setErrorCode(this.errorCode);
            } else {
                navigationPresenter.setErrorCode(2);
            }
        }

        if (orderView != null) {
            orderView.setNaviListener(new AnimationHelper.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    if (navigationPresenter == null) {
                        return;
                    }
                    isPaused = true;
                    navigationPresenter.setStartLatLng(orderView.getDriverLocation());
                    resetMapPadding();
                    navigationPresenter.setRoutePoints(orderView.getStartLatLng(),
                            orderView.getPickupLatLng());
                    orderView.setNaviView(BaseOrderContract.NaviView.FULL);

                    int id = MapSettings.getInstance(context).getRouteDisplayMode();
                    boolean visible = true;
                    if (2 == id) {
                        visible = false;
                    } else if (id == 1) {
                        navigationPresenter.setRouteMode(2);
                    } else {
                        navigationPresenter.setRouteMode(id);
                    }
                    navigationPresenter.setRouteVisible(visible);
                    navigationPresenter.setPadding(
                            leftPadding,
                            topPadding,
                            rightPadding,
                            bottomPadding);

                    setTopMargin(topPadding);
                    setFullNav(fullNav && isFullNavAllowed());

                    DriverRouteUtils.setOrderParams(context, navigationPresenter, false
                            , NavConfig.get().getNaviType());

                    RouteStateEvent event = new RouteStateEvent(true);
                    EventBus.getDefault().post(event);
                    DisplayUtils2.updateBottomPadding(orderView.getStartLatLng());
                }
            });
        }

        setRouteReady(false);
        if (didiMap != null) {
            didiMap.applyMapSetting(MapSettings.getInstance(context).getMapSetting());
            didiMap.setLightMode(false);
            didiMap.setMapScene(3);
        }
        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().hundredtwentyfiveaeuumahzy(lifecycleObserver);
        }
        MapRouteUtils.updateMap(context, didiMap,
                DisplayUtils2.getBottomPadding(context), "Order-ChangeToFull", keepRouteVisible, true);
        if (DriverFeatureToggles.isVehicleMoveEnabled()) {
            if (didiMap != null) {
                didiMap.setMoveTarget(null, 0);
            }
            clearRoutes();
            VehicleMove.getInstance().stop();
        }
        if (naviPoi != null && naviPoi instanceof PickupOrderInfo
                || naviPoi instanceof TripOrderInfo) {
            for (RouteCallback routeCallback : routeCallbacks.values()) {
                routeCallback.onRouteHidden();
            }
        }
    }

}
