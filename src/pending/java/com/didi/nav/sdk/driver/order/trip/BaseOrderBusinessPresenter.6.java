package com.didi.nav.sdk.driver.order.trip;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.map.core.element.MapElementListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.setting.sdk.MapSettingPreferences;
import com.didi.map.setting.sdk.driver.MapDriverQuickSettingWindowActivity;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.RouteSearchTask;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.controller.ControlCallback;
import com.didi.nav.sdk.driver.controller.DriverControllerBridge;
import com.didi.nav.sdk.driver.hundredtwentyfiveyeokfaj.DriverStatusProvider;
import com.didi.nav.sdk.driver.hundredtwentyfiveedkefdpb.DriverNavigationManagerHolder;
import com.didi.nav.sdk.driver.route.PrimaryRouteLine;
import com.didi.nav.sdk.driver.route.SecondaryRouteLine;
import com.didi.nav.sdk.driver.utils.DriverCleanupUtils;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.DriverStateUtils;
import com.didi.nav.sdk.driver.utils.OrderTracker;
import com.didi.nav.sdk.driver.utils.TrafficPushReporter;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didi.navi.outer.navigation.TrafficPushListener;
import com.didi.sdk.tpush.contrl.PushConnectionManager;
import com.didichuxing.bigdata.dp.locsdk.LocationClient;
import com.didichuxing.bigdata.dp.locsdk.LocationUpdateListener;
import com.didichuxing.map.maprouter.sdk.base.DirectRouteModel;
import com.didichuxing.map.maprouter.sdk.base.MultiRouteModel;
import com.didichuxing.map.maprouter.sdk.base.RouteModel;
import com.didichuxing.map.maprouter.sdk.base.WaypointRouteModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseOrderBusinessPresenter extends BasePresenter<RouteModel> implements IVehicleMove, BaseOrderContract.TripListener {

    private OrderTracker orderTracker;
    private DriverControllerBridge driverControllerBridge;
    protected String orderId;
    private RouteModel routeModel;
    protected int mapPadding;
    protected DriverNavigation navigationPresenter;
    protected NavigationInfo naviInfo;
    private int lastState;
    protected DidiMap map;
    protected int topMargin;
    protected RouteSearchTask routeTask;
    private int stateCode;
    private Object lock;
    protected String tag = "";
    protected boolean navStarted = false;
    protected boolean autoRecenter = false;
    protected int defaultBottomMargin = 100;
    public boolean visible = false;
    private boolean isStopped = false;
    private final List<Integer> activeLineIds = new ArrayList<>();
    private final Map<Long, PrimaryRouteLine> primaryRoutes = new HashMap<>();
    private final Map<Long, SecondaryRouteLine> secondaryRoutes = new HashMap<>();
    protected int driverType = 0;
    private boolean isPaused = false;
    protected boolean started = false;
    protected boolean routeReady = false;
    private LocationUpdateListener locationListener = null;
    private CountDownTimer timeoutTimer = null;
    protected BaseOrderContract.OrderView orderView;
    protected int padBottom;
    protected int padTop;
    protected int padLeft;

    private void setFullNav(boolean z) {
        DriverNavigation driverNavigation = this.navigationPresenter;
        if (driverNavigation == null) {
            NavLog.info("BaseOrderBusinessPresenter ", "setFullNav navigationPresenter == null");
            return;
        }
        if (z) {
            if (getOrderStage() == 3) {
                int sendoffTime = DriverConfig.getSendoffFullScreenTime();
                NavLog.info("BaseOrderBusinessPresenter ", "setFullNav showFullScreenTimeAtOnceInSendoff: " + sendoffTime);
                this.navigationPresenter.setFullScreenTime(sendoffTime);
            } else if (getOrderStage() == 1) {
                int pickupTime = DriverConfig.getPickupFullScreenTime();
                int cityId = NavConfig.getInstance().getCityId();
                String whitelist = DriverConfig.getPickupFullScreenWhitelist();
                String[] split = whitelist.split(",");
                // "-1" matches every value
                boolean inWhitelist = false;
                if (whitelist.equals("-1") || Arrays.asList(split).contains(String.valueOf(cityId))) {
                    inWhitelist = true;
                }
                if (inWhitelist && this.navigationPresenter.canShowFullScreen() && !(this.routeModel instanceof DirectRouteModel)) {
                    pickupTime = 3000;
                }
                NavLog.info("BaseOrderBusinessPresenter ", "setFullNav showFullScreenTimeAtOnceInPickup: " + pickupTime);
                this.navigationPresenter.setFullScreenTime(pickupTime);
            }
            this.navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_2D);
        } else {
            if (MapSettingPreferences.getInstance(this.context).getNavViewAngle() == 2) {
                this.navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_3D_NORTH);
            } else {
                this.navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_3D);
            }
        }
    }

    @Override
    public void release() {
        this.isPaused = false;
        this.started = true;
        this.isStopped = true;
        stopVehicleMove();
        DriverCleanupUtils.release(this.context);
        DriverStateUtils.reset(this.context);
        DriverSettingFunctions.unregister(context);
        DriverSettingFunctions.clear(context);
        EventBus.getDefault().unregister(this);
        setRouteReady(false);
        if (this.lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.lifecycleObserver);
            this.lifecycleObserver = null;
        }
        DidiMap didiMap = this.map;
        if (didiMap != null) {
            didiMap.setMapElementListener((MapElementListener) null);
            this.map.removeElementListener(this.mapElement);
            this.mapElement = null;
        }
        RouteSearchTask task = this.routeTask;
        if (task != null) {
            task.cancel();
            this.routeTask = null;
        }
        DriverControllerBridge bridge = this.driverControllerBridge;
        if (bridge != null) {
            bridge.stop();
            this.driverControllerBridge.setControlCallback((ControlCallback) null);
            this.driverControllerBridge.setStatusProvider((DriverStatusProvider) null);
            this.driverControllerBridge = null;
        }
        BaseOrderContract.OrderView orderView = this.orderView;
        if (orderView != null) {
            orderView.detach();
            this.orderView = null;
        }
        DriverNavigation driverNavigation = this.navigationPresenter;
        if (driverNavigation != null) {
            driverNavigation.setNavigationListener((DiDiNavigationContract.NavigationContract.OnNavigationListener) null);
            this.navigationPresenter.setStateQuery((DiDiNavigationContract.NavigationContract.StateQuery) null);
            this.navigationPresenter.setViewModeListener((DiDiNavigationContract.NavigationContract.OnViewModeListener) null);
            this.navigationPresenter.setButtonListener((DiDiNavigationContract.NavigationContract.OnButtonListener) null);
            this.navigationPresenter.setPrimaryClickListener((View.OnClickListener) null);
            this.navigationPresenter.setRouteListener((DiDiNavigationContract.NavigationContract.OnRouteListener) null);
            this.navigationPresenter.setSecondaryClickListener((View.OnClickListener) null);
            this.navigationPresenter.destroy();
            this.routeRequestListener = null;
            this.navigationPresenter = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(101);
            this.handler = null;
        }
        MapDriverQuickSettingWindowActivity.closeWindow();
        if (DriverNavigationManagerHolder.getInstance().isActive()) {
            DriverNavigationManagerHolder.getInstance().deactivate();
        }
        if (DriverNavigationManagerHolder.getInstance().isEnabled()) {
            DriverNavigationManagerHolder.getInstance().setEnabled(false);
        }
        DriverNavigationManagerHolder.getInstance().clear();
        this.lock = null;
        LocationUpdateListener listener = this.locationListener;
        if (listener != null) {
            LocationClient.getInstance(this.context).removeLocationUpdates(listener);
            this.locationListener = null;
        }
        CountDownTimer countDownTimer = this.timeoutTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timeoutTimer = null;
        }
        if ((this.routeModel instanceof MultiRouteModel) || (this.routeModel instanceof WaypointRouteModel)) {
            for (SecondaryRouteLine next : this.secondaryRoutes.values()) {
                next.remove();
            }
            this.secondaryRoutes.clear();
        }
        this.primaryRoutes.clear();
        OrderTracker tracker = this.orderTracker;
        if (tracker != null) {
            tracker.release();
            this.orderTracker = null;
        }
    }

    private void stopVehicleMove() {
        if (DriverConfig.isVehicleMoveEnabled()) {
            DidiMap didiMap = this.map;
            if (didiMap != null) {
                didiMap.setMovingVehicle(null, 0);
            }
            clearVehicleMarker();
            VehicleMove.getInstance().stop();
        }
    }

    @Override
    public void onStatusChanged(int i) {
        this.autoRecenter = false;
    }

    @Override
    public void onRouteUpdated(TrafficPushListener listener) {
        DriverNavigation driverNavigation = this.navigationPresenter;
        if (driverNavigation == null) {
            NavLog.info("BaseOrderBusinessPresenter ", "setTrafficForPushListener navigationPresenter == null");
            return;
        }
        driverNavigation.setTrafficForPushListener(new TrafficPushListener() {
            @Override
            public boolean onTrafficPush(long id, byte[] data) {
                if (!PushConnectionManager.getInstance().isConnected()) {
                    return false;
                }
                if (listener != null) {
                    TrafficPushReporter.report(BaseOrderBusinessPresenter.this.tag, BaseOrderBusinessPresenter.this.navigationPresenter.getNavigationState(), BaseOrderBusinessPresenter.this.navigationPresenter.isInFullNav());
                    return listener.onTrafficPush(id, data);
                }
                return false;
            }
        });
    }

    @Override
    public void onSpeedChanged(int i) {
        this.topMargin = i + DisplayUtils2.dpToPx(this.context, 2);
        adjustMapView();
        NavLog.info("BaseOrderBusinessPresenter ", "MarginChange topMargin:" + this.topMargin);
    }

    @Override
    public void onReroute() {
        refreshRoute();
    }

    @Override
    public boolean isInFullNav() {
        DriverNavigation driverNavigation = this.navigationPresenter;
        if (driverNavigation == null) {
            NavLog.info("BaseOrderBusinessPresenter ", "isInFullNav navigationPresenter == null");
            return false;
        }
        return driverNavigation.isInFullNav();
    }

    @Override
    public void onDistanceChanged(int i) {
        this.mapPadding = DisplayUtils2.dipToPx(this.context, 4.0f) + i;
        applyBottomMargin(i);
        if (this.isPaused) {
            DriverNavigation driverNavigation = this.navigationPresenter;
            if (driverNavigation != null) {
                driverNavigation.setNavPadding(this.padLeft, this.mapPadding, this.padTop, this.padBottom);
                return;
            }
            return;
        }
        if (!this.routeReady) {
            adjustMapView();
        }
    }

    private int addMapMargin(int i) {
        return i + DisplayUtils2.dipToPx(this.context, 4.0f);
    }
}
