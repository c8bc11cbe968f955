/*
 * Drives the send-off stage of a driver order, where the passenger is aboard and the car heads to
 * the trip's end point. onStart stores the TripOrderInfo that most methods read afterwards. A
 * destination override in destPoi, set at start or by destination-change events, wins over the
 * order's end point wherever the current end is needed. Before each route request it configures
 * the navigation presenter: light mode, voice listener and pass-point callbacks. On request it
 * picks in-app full navigation, a third-party app or a selection prompt. Voice prompts go through
 * broadTts, which holds them back until a flag or a time delay allows them.
 */
package com.didi.nav.sdk.driver.sendoff.trip;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.didi.common.navigation.data.NavBroadcastInfo;
import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.map.setting.sdk.MapSettingManager;
import com.didi.map.setting.sdk.MapSettings;
import com.didi.mapbizinterface.page.AppPageManager;
import com.didi.mapbizinterface.protobuf.AppPage;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.model.NamedLocation;
import com.didi.nav.sdk.common.model.NavSpeech;
import com.didi.nav.sdk.common.model.PointInfo;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavFeatureFlags;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.data.FeeLabelData;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.FeeLabelEvent;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.NavDetailEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.data.event.PassengerModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.PassengerMultiRoutesEvent;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.DriverTypeResolver;
import com.didi.nav.sdk.driver.utils.PickupNavChecker;
import com.didi.nav.sdk.driver.utils.ThirdNavUtils;
import com.didi.nav.sdk.driver.utils.DriverOmegaUtils;
import com.didi.nav.sdk.driver.utils.TripTracker;
import com.didi.nav.sdk.driver.widget.FeeLabelBubble;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.nav.sdk.driver.xorder.XOrderView;
import com.didi.nav.sdk.driver.voice.VoicePlayer;
import com.didi.nav.sdk.common.model.Event;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.map.maprouter.sdk.base.MapNaviDailyDataControl;
import com.didichuxing.map.maprouter.sdk.base.MapRouterParams;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;
import com.didichuxing.map.maprouter.sdk.base.TripOrderInfo;
import com.didichuxing.map.maprouter.sdk.base.WayPoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order during driver sending passengers.
 */
public class SendoffBusinessPresenter extends BaseOrderBusinessPresenter<Marker> implements IVehicleMove, SendoffCardContract.Presenter {

    /**
     * Log tag for every NavLog call in this presenter.
     */
    private static final String TAG = "SendoffBusinessPresenter";

    /**
     * Order data for the trip, set by onStart and null before it; isTripActive reports whether it
     * is set, and several getters read it without a null check, so they need onStart to have run.
     */
    private TripOrderInfo routeInfo;
    /**
     * One-shot reporting timer, created only when DriverConfig enables it and cancelled and
     * cleared by onStop.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Card view made lazily by getView and dropped in onStop, so the next getView builds a new
     * one.
     */
    private SendoffCardPanel cardPanel;
    /**
     * Current destination; when non-null it takes priority over the order's end point in
     * getEndLatLng, getEndPoi and getEndLocation.
     */
    private NaviPoi destPoi;

    /**
     * True when the order view is an XOrderView; only then is the pass-point experiment checked in
     * initNavParamsBeforeRequest.
     */
    private boolean isXOrder;
    // fee label
    private FeeLabelBubble feeLabelView;
    /**
     * Set by showBanner once a bubble exists; onFeeLabelEvent updates the bubble only while this
     * is true.
     */
    private boolean feeLabelShown;
    private int waitTime;
    /**
     * Set by getNavOpeningBroadcast; lets broadTts play at once and is reported as yes or no when
     * the timeout timer finishes.
     */
    private boolean isGot;
    /**
     * Set by notifyMapNoNeedToWaitResumeVoiceTimeInSendoff; like isGot, it removes the voice delay
     * in broadTts.
     */
    private boolean noNeedWait;
    /**
     * Wall-clock time taken in onStart; broadTts compares the current time against startMillis +
     * resumeTime.
     */
    private long startMillis;
    /**
     * Delay in milliseconds after startMillis before broadTts plays prompts without isGot or
     * noNeedWait.
     */
    private int resumeTime;
    /**
     * Makes broadTts record only the first speech it receives, whether or not that speech is
     * played.
     */
    private boolean isStartLogged;
    /**
     * Voice experiment read in onStart; needIncreasePlayPriority returns false while it is null or
     * disabled.
     */
    private Experiment experiment;
    /**
     * Marker the fee bubble is attached to; later updates and clearBubble in onStop use it.
     */
    private Marker feeLabelMarker;
    /**
     * Set to true by each destination or passenger-route change event.
     */
    private boolean isDestChanged;

    /**
     * isXOrder depends only on the runtime type of the view passed in; the other fields start
     * empty.
     */
    public SendoffBusinessPresenter(BaseOrderContract.OrderView orderView, String startPoi, int inTab) {
        super(orderView, startPoi, inTab);
        routeInfo = null;
        timeoutTimer = null;
        destPoi = null;
        isXOrder = false;
        feeLabelShown = false;
        if (orderView instanceof XOrderView) {
            isXOrder = true;
        }
    }

    /**
     * Order matters: routeInfo, destPoi and orderId are set before super.onStart, so overrides
     * such as getEndPoi already see the trip. The voice timing baseline is taken last. The cast
     * throws ClassCastException if the OrderInfo is not a TripOrderInfo.
     */
    public void onStart(OrderInfo orderInfo) {
        routeInfo = ((TripOrderInfo) orderInfo);
        TripTracker.record(orderNo, "trip");
        if (routeInfo.getEndPoint() != null) {
            // The end point becomes the initial destination override, and its name becomes
            // orderId, which getTripTitle returns and the destination events later replace.
            destPoi = toNaviPoi(routeInfo.getEndPoint());
            orderId = routeInfo.getEndPoint().name;
        }
        OmegaExtParams.setSourcePage(2);
        if (routeInfo != null) {
            driverType = DriverTypeResolver.resolve(routeInfo.getBizType());
        }
        // No params object is passed; start, end and waypoints come from this class's overrides
        // such as getStartPoi, getEndPoi and getRouteParams.
        super.onStart((MapRouterParams) null);
        AppPageManager.getInstance()
                .setPage(4097, AppPage.DRIVER_LIGHT_NAVI);
        startTimeoutTimer();


        // Together with resumeTime read next, this sets the window in which broadTts drops
        // prompts.
        startMillis = System.currentTimeMillis();
        waitTime = DriverConfig.getWaitTime();
        resumeTime = DriverConfig.getResumeTime();
        experiment = DriverConfig.getVoiceExperiment();
        TripTracker.record(context, orderNo, 3);
        NavLog.info(TAG, "onStart(), t:" + startMillis + ", waitT:" + waitTime + ", ResumeT:" + resumeTime);
    }

    /**
     * Drops fee data that arrives before showBanner has created a bubble; nothing is cached for
     * later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeeLabelEvent(FeeLabelEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        if (feeLabelView != null && feeLabelShown) {
            feeLabelView.updateBubbleData(feeLabelMarker, event.getData());
        }
    }

    /**
     * Builds a new bubble on each call, but only for business types FeeLabelBubble enables. It
     * unlocks the navigation presenter, then, if the host is available, shows the bubble and seeds
     * it with the host's current fee data. Later changes arrive through onFeeLabelEvent.
     */
    @Override
    protected void showBanner(Marker marker) {

        if (routeInfo != null && context != null && FeeLabelBubble.isBubbleEnabled(routeInfo.getBizType())) {
            feeLabelView = new FeeLabelBubble(context, orderNo);
            feeLabelShown = true;
            feeLabelMarker = marker;
            if (navigationPresenter != null) {
                navigationPresenter.setLocked(false);
            }
            if (orderView != null && orderView.getHost() != null) {
                feeLabelView.showBubble(marker);
                FeeLabelData data = orderView.getHost().getFeeLabelData();
                feeLabelView.updateBubbleData(marker, data);
            }
        }

    }

    /**
     * Undoes onStart before super.onStop: restores the app page, stops tracking and the timer,
     * resets map settings, clears the destination override and nav listener, and removes the
     * bubble from its stored marker.
     */
    @Override
    public void onStop() {
        AppPageManager.getInstance()
                .setPage(4097, AppPage.OTHERS);
        TripTracker.finish();
        cancelTimeoutTimer();
        MapSettings.getInstance(context).reset();
        destPoi = null;
        orderId = "";
        if (navigationPresenter != null) {
            navigationPresenter.setNavListener(null);
        }
        cardPanel = null;
        if (feeLabelView != null) {
            feeLabelView.clearBubble(feeLabelMarker);
            feeLabelView = null;
        }

        super.onStop();
        NavLog.info(TAG, "onStop()");
    }

    /**
     * After the base handles the status, the map is refitted and tracking restarts with a fresh
     * record.
     */
    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);
        zoomToBestView();
        TripTracker.reset();
        TripTracker.record(orderNo, 3, 1);
    }

    /**
     * Only states 2 and 1 add tracking entries here; other states run only the base handling.
     */
    @Override
    protected void onVehicleStateChanged(int state) {
        super.onVehicleStateChanged(state);
        if (state == 2) {
            TripTracker.record(orderNo, 3, 2);
        } else if (state == 1) {
            TripTracker.mark(orderNo, 3, 2);
        }
    }

    /**
     * When visible, pass-way orders always start navigation, while other orders start only when
     * auto start is enabled. Hiding calls startFinalNav(false), which runs the same selection
     * without opening navigation.
     */
    @Override
    protected void setTipVisible(boolean visible) {
        if (visible) {
            if(isPassWayOrder()) {
                NavLog.info(TAG,"startNav pass way order");
                startFinalNav(true);
            }else {
                if (isAutoStartEnabled()) {
                    NavLog.info(TAG, "startNav auto start nav");
                    startFinalNav(true);
                } else {
                    NavLog.info(TAG, "not go startFinalNav");
                }
            }
        } else {
            startFinalNav(false);
        }
    }

    /**
     * Checks closeness to the order's original end point rather than destPoi, and reads routeInfo
     * without a null check.
     */
    @Override
    protected boolean isWaitingPickup() {
        return PickupNavChecker.isNearPickup(context, toLatLng(routeInfo.getEndPoint()),
                routeInfo.getEndPoint().name, true);
    }

    @Override
    protected TripTypeEnum getTripType() {
        return TripTypeEnum.SENDOFF;
    }

    @Override
    protected int getOrderStatus() {
        return NavSource.NORMAL_NAV.getValue();
    }

    /**
     * A navigation choice saved for this same order wins: "local" goes in-app, and any other saved
     * value launches that app if an end location exists. Otherwise, a loading route request or a
     * pass-way order goes in-app. Then the global setting decides: third-party prompts a choice,
     * local goes in-app, and anything else uses XOrderManager's path. Example: saved choice
     * "local" with saved order id equal to orderNo calls changeToFullNav; the same choice saved
     * for another order id is ignored.
     */
    private void startFinalNav(boolean shouldOpenNav) {
        String lastNav = MapSettingManager.getInstance(context).getNavPathForOrder();
        String lastNavOrder = MapSettingManager.getInstance(context).getNavPathOrderId();

        NavLog.info(TAG,"startFinalNav navPathForOrder=" + lastNav + " navPathOrderId=" + lastNavOrder + " orderId=" + orderNo);

        //If the current order had manually selected a map, it will always use third-party map or the inner map
        if(!TextUtils.isEmpty(lastNav) && TextUtils.equals(lastNavOrder,orderNo))
        {
            if(TextUtils.equals("local",lastNav))
            {
                NavLog.info(TAG,"choonse LOCAL_NAVI form navi detail...");
                changeToFullNav(shouldOpenNav);
                return;
            }
            else
            {
                // With no end location, the saved third-party choice is skipped and the generic
                // rules below decide.
                NamedLocation endLocation = getEndLocation();
                if (endLocation != null) {
                    ThirdNavUtils.launchThirdNav(context, lastNav, endLocation.getPosition(), endLocation.getName(), shouldOpenNav,orderNo);
                    NavLog.info(TAG,"startFinalNav go third nav for order path");
                    return ;
                }
            }
        }

        if (navigationPresenter != null && navigationPresenter.isNavigationRequestLoading()) {
            changeToFullNav(shouldOpenNav);
        } else if (isPassWayOrder()) {
            changeToFullNav(shouldOpenNav);
        } else {
            if (isThirdPartyNavi()) {
                DriverSettingFunctions.showNavSelect(context,orderNo, shouldOpenNav, false);
            } else {
                if (isLocalNavi()) {
                    changeToFullNav(shouldOpenNav);
                } else {
                    // Fallback app path; if no end location can be built, nothing is launched.
                    String navPath = XOrderManager.getInstance().getNavPath(context);
                    NamedLocation endLocation = getEndLocation();
                    if (endLocation != null) {
                        ThirdNavUtils.launchThirdNav(context, navPath, endLocation.getPosition(), endLocation.getName(), shouldOpenNav,orderNo);
                    }
                }
            }
        }
    }

    /**
     * Same saved-choice and in-app rules as startFinalNav, but it then launches the given app path
     * directly, with no check of the global navigation setting.
     */
    private void startFinalNavForPath(boolean shouldOpenNav, String path) {
        String lastNav = MapSettingManager.getInstance(context).getNavPathForOrder();
        String lastNavOrder = MapSettingManager.getInstance(context).getNavPathOrderId();

        NavLog.info(TAG,"startFinalNav navPathForOrder=" + lastNav + " navPathOrderId=" + lastNavOrder + " orderId=" + orderNo);

        //If the current order had manually selected a map, it will always use third-party map or the inner map
        if(!TextUtils.isEmpty(lastNav) && TextUtils.equals(lastNavOrder,orderNo))
        {
            if(TextUtils.equals("local",lastNav))
            {
                NavLog.info(TAG,"choonse LOCAL_NAVI form navi detail...");
                changeToFullNav(shouldOpenNav);
                return;
            }
            else
            {
                NamedLocation endLocation = getEndLocation();
                if (endLocation != null) {
                    ThirdNavUtils.launchThirdNav(context, lastNav, endLocation.getPosition(), endLocation.getName(), shouldOpenNav,orderNo);
                    NavLog.info(TAG,"startFinalNav go third nav for order path navPathForOrder="+lastNav);
                    return ;
                }
            }
        }

        if (navigationPresenter != null && navigationPresenter.isNavigationRequestLoading()) {
            changeToFullNav(shouldOpenNav);
        } else if (isPassWayOrder()) {
            changeToFullNav(shouldOpenNav);
        } else {
            NamedLocation endLocation = getEndLocation();
            if (endLocation != null) {
                // Full navigation is left first, so the external app is not launched while in-app
                // full navigation is still active.
                if(isInFullNav())
                {
                    NavLog.info(TAG,"go third Nav stop d fullNav");
                    changeToLightView();
                }
                ThirdNavUtils.launchThirdNav(context, path, endLocation.getPosition(), endLocation.getName(), shouldOpenNav,orderNo);
            }
        }
    }

    /**
     * False before onStart, when routeInfo is still null.
     */
    private boolean isPassWayOrder() {
        if (routeInfo != null && routeInfo.hasPassWay()) {
            return true;
        }
        return false;
    }

    private void stopVehicleMove() {
        if (context == null) {
            return;
        }
    }

    @Override
    protected void changeToLightView() {
        super.changeToLightView();
    }

    /**
     * Returns without switching when there is no trip, when PickupNavChecker blocks navigation
     * near the end point, or when a route is ready and the car is already near it. These checks
     * use the order's end point, not destPoi. Otherwise it switches through the base class, marks
     * the full-navigation page and notifies the order.
     */
    @Override
    protected void changeToFullNav(boolean shouldOpenNav) {
        if (routeInfo == null) {
            return;
        }

        if (PickupNavChecker.isNavBlocked(context, toLatLng(routeInfo.getEndPoint()),
                routeInfo.getEndPoint().name, true)) {
            return;
        }
        if (routeReady && PickupNavChecker.isNearPickup(context, toLatLng(routeInfo.getEndPoint()),
                routeInfo.getEndPoint().name, true)) {
            return;
        }
        if (trackingEnabled) {
            TripTracker.record(context,orderNo,"1");
        }

        super.changeToFullNav(shouldOpenNav);
        AppPageManager.getInstance().setPage(4097, AppPage.DRIVER_FULL_NAVI);

        routeInfo.onFullNavStart();

        NavLog.debug(TAG, "MapNaviDailyDataControl.isOpenCollection:" + MapNaviDailyDataControl.isOpenCollection());
    }

    /**
     * A null event is treated as hide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent event) {
        if (orderView == null) {
            return;
        }
        if (event != null && event.isShow()) {
            orderView.showMsgView();
        } else {
            orderView.hideMsgView();
        }
    }

    /**
     * Replaces the destination and shows its name with a waiting subtitle, then asks for a new
     * route from the current position, keeping the order's waypoints. isDestChanged is set even
     * when the location has no position and no reroute happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationEvent(ModifyDestinationEvent event) {
        if (event == null || event.getLocation() == null) {
            return;
        }
        isDestChanged = true;
        NamedLocation namedLocation = event.getLocation();
        if (namedLocation != null && namedLocation.getPosition() != null) {
            TripTracker.record(orderNo,"trip");
            orderId = namedLocation.getName();
            destPoi = toNaviPoi(namedLocation);
            orderView.setStatusText(orderId);
            orderView.setSubtitle(context.getResources().getString(R.string.nav_wait_normal_route));
            navigationPresenter.changeDestinationForDriver(getStartPoi(), destPoi, getRouteParams(),routeCallback);
        }
    }

    /**
     * Same flow as the driver-side change, but the event's scene is passed to
     * changeDestinationForPassenger.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationByPassengerEvent(PassengerModifyDestinationEvent event) {
        if (event == null || event.getLocation() == null) {
            return;
        }
        isDestChanged = true;
        NamedLocation namedLocation = event.getLocation();
        if (namedLocation != null && namedLocation.getPosition() != null) {
            TripTracker.record(orderNo,"trip");

                 orderId = namedLocation.getName();
                 destPoi = toNaviPoi(namedLocation);
                 orderView.setStatusText(orderId);
                 orderView.setSubtitle(context.getResources().getString(R.string.nav_wait_normal_route));
                 navigationPresenter.changeDestinationForPassenger(getStartPoi(), destPoi,
                         getRouteParams(), event.getScene(), routeCallback);
        }
    }

    /**
     * Hands the passenger's routes to the navigation presenter, then syncs. With both ids present
     * it always syncs by ids. Without them, the feature flag decides between syncRoute, using the
     * current start and end points, and syncPassengerRoute.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassengerMultiRoutesEvent(PassengerMultiRoutesEvent event) {
        if (event == null || TextUtils.isEmpty(event.getRoutes())) {
            return;
        }
        isDestChanged = true;
        navigationPresenter.setPassengerRoutes(event.getRoutes());
        Long startId = event.getStartId();
        Long endId = event.getEndId();
        String tripId = event.getTripId();
        if (NavFeatureFlags.isNavFlagOn()) {
            if (startId == null || endId == null) {
                navigationPresenter.syncRoute(getStartPoi(), getEndPoi(),routeCallback);
            } else {
                navigationPresenter.syncRouteByIds(startId, endId, tripId,routeCallback);
            }
        } else {
            if (startId == null || endId == null) {
                navigationPresenter.syncPassengerRoute(routeCallback);
            } else {
                navigationPresenter.syncRouteByIds(startId, endId, tripId,routeCallback);
            }
        }
    }

    /**
     * Opens the navigation settings page; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavDetailEvent(NavDetailEvent event) {
        DriverSettingFunctions.openNavSetting(context,orderNo, false, 4);
    }

    /**
     * isAuto is used as shouldOpenNav. When XOrderManager is enabled and the event names a path
     * other than "local", that path is used directly; otherwise startFinalNav applies its usual
     * rules.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent event) {
        if (context == null || event == null) {
            return;
        }
        if (XOrderManager.getInstance().isEnabled(context)) {
            String navPath = event.getNavPath();
            if (!TextUtils.isEmpty(navPath) && !TextUtils.equals(navPath, "local")) {
                startFinalNavForPath(event.isAuto(), navPath);
            } else {
                startFinalNav(event.isAuto());
            }
        } else {
            startFinalNav(event.isAuto());
        }
    }

    /**
     * The panel is built on the navigation presenter's map view and reused until onStop clears it.
     */
    @Override
    protected BaseOrderContract.RouteRequester getView() {
        if (cardPanel == null) {
            cardPanel = new SendoffCardPanel(navigationPresenter.getMapView());
        }
        return cardPanel;
    }

    @Override
    protected LatLng getStartLatLng() {
        return getStartLatLng(true);
    }

    /**
     * The device location wins. Without it, the order's start point is used, and useDefault only
     * controls whether that fallback is logged and starts tracking. onTripFinished passes false,
     * so its fallback is silent.
     */
    private LatLng getStartLatLng(boolean useDefault) {
        LatLng startLatLng = DisplayUtils2.getLocationLatLng(context);
        if (startLatLng != null) {
            return startLatLng;
        }
        if (useDefault) {
            TripTracker.start(orderNo);
            NavLog.info(TAG, "getStartLatLng use default latlng");
        }
        return toLatLng(routeInfo.getStartPoint());
    }

    /**
     * destPoi comes first, so after a destination change the new point is used.
     */
    @Override
    protected LatLng getEndLatLng() {
        if (destPoi != null) {
            return destPoi.point;
        }
        return toLatLng(routeInfo.getEndPoint());
    }

    /**
     * Wraps the start LatLng in a NaviPoi with only its point set; returns null when no LatLng is
     * found.
     */
    @Override
    protected NaviPoi getStartPoi() {
        LatLng latLng = getStartLatLng();
        if (latLng != null) {
            NaviPoi naviPoi = new NaviPoi();
            naviPoi.point = latLng;
            return naviPoi;
        }
        return null;
    }

    @Override
    protected NaviPoi getDestinationPoi() {
        return getEndPoi();
    }

    /**
     * Returns destPoi itself, not a copy; showRouteDetail copies it before handing it on.
     */
    @Override
    protected NaviPoi getEndPoi() {
        if (destPoi != null) {
            return destPoi;
        }
        return toNaviPoi(routeInfo.getEndPoint());
    }

    /**
     * The override's point, name and uid form the location; otherwise the order's end point is
     * converted.
     */
    protected NamedLocation getEndLocation() {
        if (destPoi != null) {
            return new NamedLocation(destPoi.point, destPoi.name, destPoi.uid);
        }
        return toNavRoutePoint(routeInfo.getEndPoint());
    }

    /**
     * Returns null, not an empty list, when there is no trip or no waypoints. Each waypoint
     * becomes one param in the same order, with its point copied and a null name turned into "".
     * Example: two waypoints give a list of two params.
     */
    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        if(null == routeInfo)
            return null;

        List<WayPoint> wayPointList = routeInfo.getWayPoints();
        if (wayPointList == null || wayPointList.size() <= 0) {
            return null;
        }
        List<DriverRouteParamReq.RouteParam> paramList = new ArrayList<>();
        DriverRouteParamReq.RouteParam param;
        for (WayPoint way : wayPointList) {
            param = new DriverRouteParamReq.RouteParam();
            param.point = copyLatLng(way.point);
            param.type = way.type;
            param.poiId = way.poiId;
            param.name = way.name == null ? "" : way.name;
            paramList.add(param);
        }
        return paramList;
    }

    /**
     * The pass-point callbacks always report this first waypoint, whatever routeId they receive.
     */
    private WayPoint getFirstWayPoint() {

        if (null == routeInfo) {
            return null;
        }
        List<WayPoint> wayPointList = routeInfo.getWayPoints();
        if (wayPointList == null || wayPointList.size() <= 0) {
            return null;
        }
        return wayPointList.get(0);
    }

    /**
     * Runs before a route request. It turns on light navigation globally, enables pass points only
     * for XOrder views in experiment group 1, and sets voice priority and navigation mode. Route
     * guidance is turned off for pass-way orders, and the voice and pass-point listeners are
     * installed; onStop clears the voice listener.
     */
    @Override
    protected void initNavParamsBeforeRequest() {
        com.didi.navi.outer.navigation.NavigationGlobal.setLightNavigation(true);
        if (isXOrder) {
            Experiment bizVoiceExp = ApolloSdk.getExperiment("driver_light_avoid_jam_pop_exp");
            if (bizVoiceExp.isEnabled()) {
                // The group defaults to 0 when absent; only group 1 enables pass points.
                Integer voiceAvoidJamPopGroup = (Integer) bizVoiceExp.getParams().get("group", 0);
                NavLog.info(TAG, "driver_light_avoid_jam_pop_exp not allow group=" + voiceAvoidJamPopGroup);
                if (voiceAvoidJamPopGroup != null && voiceAvoidJamPopGroup == 1) {
                    navigationPresenter.setPassPointEnabled(true);
                }
            } else {
                NavLog.info(TAG, "driver_light_avoid_jam_pop_exp not allow");
            }
        }
        navigationPresenter.setNeedIncreasePlayPriority(needIncreasePlayPriority());
        navigationPresenter.setNavMode(0);
        navigationPresenter.setRouteGuideEnabled(!isPassWayOrder());
        navigationPresenter.setAutoSetNaviMode(true);
        navigationPresenter.setNavListener(new DiDiNavigationContract.Presenter.NavListener() {
            // Event id 17 is also traced with the current route id. While navigating, every speech
            // goes to broadTts; otherwise only type 1 speeches do, and broadTts may still hold
            // them back.
            @Override
            public void onNavEvent(Event speech) {
                if(null!=speech && speech.getEventId()==17)
                {
                    DriverOmegaUtils.traceNaviInfo(orderNo,navigationPresenter==null?"":navigationPresenter.getCurrentRouteId(),speech.getData(),"send");
                }
                if (navigationPresenter.isNavigating()) {
                    broadTts(new NavSpeech(speech.getText()));
                } else {
                    if (speech.getType() == 1) {
                        broadTts(new NavSpeech(speech.getText()));
                    }
                }
            }

            // Crossing a junction stops whatever the voice player is saying.
            @Override
            public void onPassCrossing() {
                NavLog.info(TAG,"onPassCrossing");
                VoicePlayer.stop();
            }

            @Override
            public void onText(String textEvent) {
            }
        });
        navigationPresenter.setNavPassPointListener(new DiDiNavigationContract.NavigationContract.ArrivalListener() {
            // Reports the first waypoint as passed once routeInfo exists.
            @Override
            public void onPassPassed(String routeId,NavArrivedEventBackInfo info) {
               if(null != routeInfo)
               {
                   NavLog.info(TAG,"onPassPassed");
                   routeInfo.onWayPointPassed(getFirstWayPoint());
               }
            }

            // Asks the order to show verification for the first waypoint.
            @Override
            public void onShowPassPointVerify() {
                if(null != routeInfo)
                {
                    NavLog.info(TAG,"onShowPassPointVerify threshold: true");
                    routeInfo.showPassPointVerify(getFirstWayPoint(), true);
                }
            }

            // Same call as onShowPassPointVerify, but with false to hide the verification.
            @Override
            public void onHidePassPointVerify() {
                if(null != routeInfo)
                {
                    NavLog.info(TAG,"onShowPassPointVerify threshold: false");
                    routeInfo.showPassPointVerify(getFirstWayPoint(), false);
                }
            }
        });
    }

    /**
     * The route nodes are not read; the method sets the map's display state: follow mode off, map
     * and route visible, zoom -1, and navigation settings from MapSettings.
     */
    @Override
    protected void updateNaviLine(List<NavigationNodeDescriptor> routeNodes) {
        com.didi.navi.outer.navigation.NavigationGlobal.setFollowMode(false);
        navigationPresenter.setMapVisible(true);
        navigationPresenter.setZoomLevel(-1);
        com.didi.navi.outer.navigation.NavigationGlobal.setNavSetting(MapSettings.getInstance(context).getNaviSetting());
        navigationPresenter.setRouteVisible(true);
    }

    /**
     * A speech plays only when isGot or noNeedWait is set, or when the time is past startMillis +
     * resumeTime; otherwise it is dropped, not queued. Example: with resumeTime 5000 and no flags,
     * a speech 3000 ms after start is dropped, and one at 6000 ms plays.
     */
    protected void broadTts(NavSpeech speech) {
        if (speech == null) {
            return;
        }
        if (!isStartLogged) {
            isStartLogged = true;
            TripTracker.record(3,speech.text,orderNo);
        }
        boolean can = false;
        if (noNeedWait || isGot) {
            NavLog.info(TAG, "broadTts, ok, noNeedWait:" + noNeedWait + ", isGot:" + isGot);
            can = true;
        } else {
            boolean isTimeResumed = System.currentTimeMillis() > startMillis + resumeTime;
            if (isTimeResumed) {
                NavLog.info(TAG, "broadTts, ok, isTimeResumed: true");
            } else {
                NavLog.info(TAG, "broadTts, no, isTimeResumed: false");
            }
            can = isTimeResumed;
        }
        if (can) {
            VoicePlayer.play(speech);
        }

    }

    /**
     * Showing always sets autoRecenter to true. Hiding does nothing once the route has started;
     * before that, it cancels the timeout but hides the bar only while autoRecenter is false.
     */
    @Override
    protected void setTripActive(boolean visible) {
        if (orderView == null) {
            return;
        }
        if (visible) {
            orderView.setBarVisible(true, 2);
            startRouteTimeout();
            autoRecenter = true;
        } else if (!routeStarted) {
            cancelTimeout();
            if (!autoRecenter) {
                orderView.setBarVisible(false, 1);
            }
        }
    }

    /**
     * Margins are set before the best-view call so the fit leaves room for the panels; the view
     * covers the start marker and the order's end point.
     */
    @Override
    protected void zoomToBestView() {
        NavLog.info(TAG, "zoomToBestView topMargin:" + topMargin + " bottomMargin:" + currentBottomMargin);
        if (navigationPresenter != null) {
            navigationPresenter.setBestViewMargins(leftPadding, rightPadding, topMargin, currentBottomMargin);
            navigationPresenter.showBestView(getMarkerList(), getEndLatLngs(), -1);
        }
    }

    /**
     * Uses the order's end point, not destPoi, and gives an empty list before onStart.
     */
    private List<LatLng> getEndLatLngs() {
        List<LatLng> list = new ArrayList<>();
        if (routeInfo != null && routeInfo.getEndPoint() != null) {
            list.add(toLatLng(routeInfo.getEndPoint()));
        }
        return list;
    }

    /**
     * Only the start marker is included; the list is empty without a marker manager or start
     * marker.
     */
    @Override
    protected List<MapElement> getMarkerList() {
        List<MapElement> list = new ArrayList<>();
        if (markerManager != null) {
            if (markerManager.getStartMarker() != null) {
                list.add(markerManager.getStartMarker());
            }
        }
        return list;
    }

    /**
     * Forwarded to the order; ignored before onStart.
     */
    @Override
    protected void onOrderStatusChanged(int orderStatus) {
        if (routeInfo != null) {
            routeInfo.updateStatus(orderStatus);
        }
    }

    /**
     * Forwarded to the order with the trip id; ignored before onStart.
     */
    @Override
    protected void onTripStateUpdated(int oid, int status) {
        if (routeInfo != null) {
            routeInfo.updateTripState(oid, status);
        }
    }

    /**
     * Notifies the order of arrival. If showPassenger is false, a closing prompt plays: the
     * forced-close text while a route request is loading, otherwise the finish text. Both go
     * through broadTts and its delay. The page returns to light navigation.
     */
    @Override
    protected void showPickupPoint(boolean showPassenger, LatLng startLatLng) {
        if (routeInfo != null) {
            routeInfo.onArrived();
        }
        if (!showPassenger) {
            if (navigationPresenter != null && navigationPresenter.isNavigationRequestLoading()) {
                broadTts(DisplayUtils2.fromResource(context.getResources().getString(R.string.map_router_nav_close_by_force)));
            } else {
                broadTts(new NavSpeech(context.getResources().getString(R.string.nav_finish_text)));
            }
        }

        AppPageManager.getInstance()
                .setPage(4097, AppPage.DRIVER_LIGHT_NAVI);
    }

    /**
     * A non-empty on-time arrival prompt from the navigation result replaces the base arrival
     * handling.
     */
    @Override
    protected void onArrive(NavArrivedEventBackInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getOnTimeArriveTts())) {
            NavLog.info(TAG, "on arrive play tts " + info.getOnTimeArriveTts());
            broadTts(new NavSpeech(info.getOnTimeArriveTts()));
        } else {
            super.onArrive(info);
        }
    }

    /**
     * Adds the waypoint markers, an end marker at the order's end point and a start marker at
     * pickupLatLng. When a destination override exists, a copy of it becomes the navigation end
     * and is included in the destination best view.
     */
    @Override
    protected void showRouteDetail(LatLng pickupLatLng,
                                   List<NavigationNodeDescriptor> wayPoints, String recommendInfo) {
        NavLog.info(TAG, "addMarker, latLng:" + pickupLatLng + ", wayPoints:" + wayPoints
                + ", recommendInfo:" + recommendInfo);
        markerManager.addRouteMarkers(toNavNodes(wayPoints));
        markerManager.showEndMarker(getRouteEndLatLng());
        markerManager.addStartMarker(pickupLatLng, 99);
        if (destPoi != null) {
            NaviPoi naviPoi = copyNaviPoi(destPoi);

            navigationPresenter.setEndNaviPoi(naviPoi);
            navigationPresenter.setElementsInDestBestView(null, true);
        }
    }

    @Override
    protected void onTripPause() {
        super.onTripPause();
        // Moves the start marker to the last route point; when there are no route points, only a
        // failure is logged.
        if (routePoints != null && routePoints.size() > 0) {
            int idx = Math.max(routePoints.size() - 1, 0);
            LatLng latLng = routePoints.get(idx);
            NavLog.info(TAG, "notifyOffRouteSuccess, ok, latLng:" + latLng);
            markerManager.addStartMarker(latLng, 99);
        } else {
            NavLog.info(TAG, "notifyOffRouteSuccess, fail, routePoints:" + routePoints);
        }
    }

    /**
     * Returns null for an empty or null list. Positions come from the descriptors, with count
     * always 99. Index ranges are copied by position only when the order has exactly as many
     * waypoints as descriptors. Example: two descriptors and two waypoints copy ranges pairwise;
     * two against three leave the ranges unset.
     */
    private List<PointInfo> toNavNodes(List<NavigationNodeDescriptor> wayPoints) {
        if (wayPoints != null && wayPoints.size() > 0) {
            List<PointInfo> result = new ArrayList<>();
            List<WayPoint> views = routeInfo.getWayPoints();
            NavigationNodeDescriptor wayPoint;
            PointInfo node;
            WayPoint way;
            for (int i = 0; i < wayPoints.size(); i++) {
                wayPoint = wayPoints.get(i);
                node = new PointInfo();
                if (wayPoint != null) {
                    node.position = wayPoint.position;
                }
                if (views != null && views.size() == wayPoints.size()) {
                    way = views.get(i);
                    node.endIndex = way.endIndex;
                    node.startIndex = way.startIndex;
                }
                node.count = 99;
                result.add(node);
            }
            return result;
        }
        return null;
    }

    /**
     * Always the order's end point, so the end marker does not follow destPoi.
     */
    private LatLng getRouteEndLatLng() {
        return toLatLng(routeInfo.getEndPoint());
    }

    /**
     * Status is forwarded only when the navigation info marks it as changed.
     */
    @Override
    protected void onNaviInfoChanged(NavigationInfo naviInfo) {
        if (routeInfo != null && naviInfo != null && naviInfo.isStatusChanged()) {
            routeInfo.updateStatus(naviInfo.getStatus());
        }
    }

    /**
     * Auto start depends only on XOrderManager being enabled for this context.
     */
    private boolean isAutoStartEnabled() {
        return context != null && XOrderManager.getInstance().isEnabled(context);
    }

    /**
     * One-shot timer of 10 seconds with 1-second ticks.
     */
    private void startTimeoutTimer() {
        if (DriverConfig.isTimerEnabled()) {
            timeoutTimer = new CountDownTimer(10 * 1000, 1000) {
                // Ticks need no work; only the finish is reported.
                @Override
                public void onTick(long millisUntilFinished) {

                }

                // Reports whether the opening broadcast was fetched by the 10-second mark.
                // Example: getNavOpeningBroadcast called at 4 s reports "yes".
                @Override
                public void onFinish() {
                    DriverOmegaUtils.traceRouteShown("trip", isGot?"yes":"no",orderNo);
                }
            }.start();
        }
    }

    /**
     * Repeated calls do nothing, because the field is cleared after cancelling.
     */
    private void cancelTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Setting isGot unlocks broadTts even when no opening text exists. Returns null when the
     * presenter is missing or its first voice text is empty; otherwise returns that text and
     * records it.
     */
    public NavBroadcastInfo getNavOpeningBroadcast() {
        isGot = true;
        String navOpeningContent = navigationPresenter != null ? navigationPresenter.getFirstVoiceContent() : null;
        NavLog.info(TAG, "call getNavOpeningBroadcast:" + navOpeningContent);
        NavBroadcastInfo pageInfo = null;
        if (!TextUtils.isEmpty(navOpeningContent)) {
            pageInfo = new NavBroadcastInfo();
            pageInfo.text = navOpeningContent;
            TripTracker.mark(3, pageInfo.text,orderNo);
        }
        return pageInfo;
    }

    /**
     * Lifts the voice delay for the rest of this presenter's life; nothing shown clears it.
     */
    public void notifyMapNoNeedToWaitResumeVoiceTimeInSendoff() {
        TripTracker.markNoNeedWait(orderNo);
        NavLog.info(TAG, "notifyMapNoNeedToWaitResumeVoiceTimeInSendoff");
        noNeedWait = true;
    }

    /**
     * True only when the voice experiment is enabled, its "normal_send" parameter is non-zero, and
     * its comma-separated "bizType" list has an exact match for the current biz id as a string.
     * Example: list "1,2" with biz id 2 matches; "1, 2" does not, because " 2" keeps its space.
     */
    protected boolean needIncreasePlayPriority() {
        if (experiment!=null && experiment.isEnabled()) {
            Integer type = (Integer) experiment.getParams().get(
                    "normal_send", 0);
            boolean needReturn =  type != 0;
            if (needReturn) {
                // Whether the broadcast type needs to improve priority
                String orderBizType = "" + NavConfig.getInstance().getBizId();
                String showOriginLineBizTypeStr = experiment.getParams().get(
                        "bizType", "");
                if (!TextUtils.isEmpty(showOriginLineBizTypeStr)) {
                    String[] showOriginLineBizTypeList = showOriginLineBizTypeStr.split(",");
                    if (showOriginLineBizTypeList != null && showOriginLineBizTypeList.length > 0
                            ) {
                        for (String bizType : showOriginLineBizTypeList) {
                            if (TextUtils.equals(orderBizType, bizType)) {
                                // Match the order business type
                                NavLog.info(TAG, "needIncreasePlayPriority hint Biz=" + bizType);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    protected boolean supportsFullNav() {
        return true;
    }

    /**
     * Fixed scene type 3 for send-off trips.
     */
    protected int getSceneType() {
        return 3;
    }

    @Override
    protected String getSceneName() {
        return "send_off";
    }

    /**
     * Active exactly while onStart's order data is held.
     */
    @Override
    protected boolean isTripActive() {
        return routeInfo != null;
    }

    /**
     * Passes false so that a missing device location falls back to the order's start point without
     * starting tracking; showPickupPoint(false, …) also plays the finish prompt.
     */
    @Override
    protected void onTripFinished() {
        showPickupPoint(false, getStartLatLng(false));
    }

    /**
     * Send-off has no pickup step, so reaching a pickup is ignored.
     */
    @Override
    protected void onPickupReached() {
        // the passenger is aboard: a send-off has no pickup point to reach
    }

    /**
     * The current destination stands in as the pickup location for shared base logic.
     */
    @Override
    protected NamedLocation getPickupLocation() {
        return getEndLocation();
    }

    /**
     * orderId holds the destination name, so the title follows destination changes.
     */
    @Override
    protected String getTripTitle() {
        return orderId;
    }

    /**
     * Always true, since the passenger is already aboard in send-off.
     */
    @Override
    protected boolean isPickupStarted() {
        return true;
    }

    protected boolean isSendoff() {
        return true;
    }
}
