/*
 * Runs the driver-side navigation for a carpool trip by filling in the hooks of
 * BaseOrderBusinessPresenter from the TripOrderInfo handed to onStart. onStart must run before the
 * other hooks, because most of them read tripInfo without a null check. Route requests go through
 * a ProspectTripController that is created when first needed. The listener installed before each
 * request rewrites the banner text and speaks it. Three main-thread EventBus handlers react to
 * message-view, open-navigation and destination-change events, and the last one asks the
 * navigation presenter to route to a new destination.
 */
package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.setting.sdk.MapSettingManager;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.model.Banner;
import com.didi.nav.sdk.common.model.NamedLocation;
import com.didi.nav.sdk.common.model.NavSpeech;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.voice.VoicePlayer;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.TripTracker;
import com.didi.nav.sdk.driver.utils.PickupNavChecker;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationSwitches;
import com.didichuxing.map.maprouter.sdk.base.MapRouterParams;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;
import com.didichuxing.map.maprouter.sdk.base.TripOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProspectTripBusinessPresenter extends BaseOrderBusinessPresenter<Banner> implements Callbacks.Marker {
    private static final String TAG = "ProspectTripBusinessPresenter";
    /**
     * Assigned only in onStart and null until then; isTripActive reports exactly that.
     */
    private TripOrderInfo tripInfo;
    private ProspectTripController controller;
    /**
     * Points to the same object as orderView, so the constructor fails with ClassCastException
     * unless orderView is a ProspectTripView.
     */
    private ProspectTripView presenterView;

    public ProspectTripBusinessPresenter(BaseOrderContract.OrderView orderView, String orderId, int type) {
        super(orderView, orderId, type);
        presenterView = (ProspectTripView) orderView;
    }

    @Override
    protected BaseOrderContract.RouteRequester getView() {
        // Built on the first call and reused afterwards; navigationPresenter must already be set
        // by then, since its map view is passed in.
        if (controller == null) {
            controller = new ProspectTripController(this.navigationPresenter.getMapView());
        }
        return controller;
    }

    public void onStart(OrderInfo order) {
        // Any OrderInfo that is not a TripOrderInfo makes this cast throw before anything else
        // runs.
        this.tripInfo = (TripOrderInfo) order;
        // orderId is replaced by tripTag before tracking starts, so later tracking and
        // getTripTitle use that value. Status 0 is recorded as "pickup" and any other status as
        // "trip".
        orderId = tripTag;
        TripTracker.record(orderId, this.tripInfo.getTripStatus() == 0 ? "pickup" : "trip");

        // getRouteParams always returns null here, so the view is always told there are no route
        // params, and the base onStart also gets null params.
        presenterView.setNoRouteParams(getRouteParams() == null);
        super.onStart((MapRouterParams) null);

        NavLog.d(TAG, "onStart()");
    }


    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        return null;
    }


    @Override
    protected boolean isWaitingPickup() {
        // The nearness check uses the trip's end point and its name.
        return PickupNavChecker.isNearPickup(context, toLatLng(tripInfo.getEndPoint()), tripInfo.getEndPoint().name, true);
    }

    @Override
    protected TripTypeEnum getTripType() {
        // Only status 0 counts as pickup; statuses 1, 2 or any other value map to SENDOFF.
        return tripInfo.getTripStatus() == 0 ? TripTypeEnum.PICKUP : TripTypeEnum.SENDOFF;
    }


    private boolean canStartNavi() {
        // Needs a context, local navigation and the XOrderManager switch for this context all at
        // once; setTipVisible uses it to gate automatic full navigation.
        return context != null && isLocalNavi() && XOrderManager.getInstance().isEnabled(context);
    }


    @Override
    protected int getOrderStatus() {
        // The reported status is the fixed CAR_POOL_NAV source value, whatever the trip's own
        // status is.
        return NavSource.CAR_POOL_NAV.getValue();
    }


    @Override
    protected LatLng getStartLatLng() {
        return DisplayUtils2.getLocationLatLng(context);
    }

    @Override
    protected LatLng getEndLatLng() {
        return toLatLng(tripInfo.getEndPoint());
    }


    @Override
    protected List<MarkerOptions> getMarkerList() {
        return null;
    }

    @Override
    protected NaviPoi getEndPoi() {
        // Only point is filled, taken from the device location, so the POI has no name or uid.
        NaviPoi poi = new NaviPoi();
        poi.point = getStartLatLng();
        return poi;
    }

    @Override
    protected NaviPoi getStartPoi() {
        return toNaviPoi(tripInfo.getEndPoint());
    }

    protected NamedLocation getEndLocation() {
        return toNavRoutePoint(this.tripInfo.getEndPoint());
    }


    @Override
    protected boolean isNaviLineDrawn() {
        return true;
    }

    @Override
    protected void initNavParamsBeforeRequest() {
        // Single-route mode, nav mode 0 and auto zoom are set before each route request, and the
        // banner listener is replaced each time.
        NavigationSwitches.setMultiRouteEnabled(false);
        this.navigationPresenter.setNavMode(0);
        this.navigationPresenter.setAutoZoom(true);
        navigationPresenter.setNavigationListener(new DiDiNavigationContract.Presenter.NavigationListener() {
            @Override
            public void onBanner(Banner banner) {
                // the carpool waypoint wording is shown as the destination wording
                String passpoint = context.getResources().getString(R.string.map_router_carpool_passpoint);
                String dest = context.getResources().getString(R.string.map_router_carpool_dest);
                // String.replace swaps every literal occurrence of the waypoint wording, not just
                // the first one.
                String bannerNew = banner.getText().replace(passpoint, dest);
                banner.setText(bannerNew);

                // While navigating, every banner is spoken; otherwise only banners with voice type
                // 1 are spoken.
                if (navigationPresenter.isNavigating()) {
                    VoicePlayer.play(new NavSpeech(banner.getText()));
                } else if (banner.getVoiceType() == 1) {
                    VoicePlayer.play(new NavSpeech(banner.getText()));
                }
            }

            @Override
            public void onPassCrossing() {
                NavLog.d(TAG, "onPassCrossing");
                // Speech that is still playing is cut off when a crossing is passed.
                VoicePlayer.stop();
            }

            @Override
            public void onError(String err) {

            }
        });

    }

    @Override
    protected void changeToFullNav(boolean displayPickupPoint) {
        if (tripInfo == null) return;
        // Full navigation is skipped if it is blocked for the end point. It is also skipped if the
        // route is ready and the driver is already near that point. Tracking code "2" is recorded
        // only when tracking is enabled.
        if (PickupNavChecker.isNavBlocked(context, toLatLng(tripInfo.getEndPoint()), tripInfo.getEndPoint().name, true)) {
            return;
        }
        if (routeReady && PickupNavChecker.isNearPickup(context, toLatLng(tripInfo.getEndPoint()), tripInfo.getEndPoint().name, true)) {
            return;
        }

        if (trackingEnabled) {
            TripTracker.record(context, orderId, "2");
        }

        super.changeToFullNav(displayPickupPoint);
        // The trip is told full navigation started only after the base switch has run.
        tripInfo.onFullNavStart();
    }


    protected boolean isSendOff() {
        // Only status 2 counts here, so status 1 is neither pickup nor send-off for this check.
        return tripInfo.getTripStatus() == 2;
    }

    @Override
    protected void setTipVisible(boolean isTripType) {
        // Pickup trips (status 0) never change the tip or start full navigation from here.
        if (tripInfo.getTripStatus() == 0) {
            return;
        }
        // Third-party navigation with the new flow shows the navigation picker instead. An
        // automatic request starts full navigation only if canStartNavi allows it. A manual
        // request always tries, without the pickup point.
        if (isThirdPartyNavi() && DriverConfig.isNewFlowEnabled()) {
            DriverSettingFunctions.showNavSelect(context, orderId, true, true);
        } else if (isTripType) {
            if (canStartNavi()) {
                changeToFullNav(true);
            }
        } else {
            changeToFullNav(false);
        }

    }

    @Override
    protected boolean isPickupStarted() {
        return false;
    }

    @Override
    protected void updateNaviLine(List<NavigationNodeDescriptor> startPoint) {
        // The trip line is shown with traffic colouring and auto reroute turned off.
        this.navigationPresenter.setNaviLineVisible(true);
        NavigationSwitches.setTripLineEnabled(true);
        this.navigationPresenter.setTrafficEnabled(false);

        NavigationSwitches.setAutoRerouteEnabled(false);

        // The next point index comes from the first descriptor, and -1 is used when the list or
        // that element is null. A non-null list must hold at least one element, since get(0) is
        // read without a size check.
        if (startPoint != null) {
            NavigationNodeDescriptor descriptor = startPoint.get(0);
            if (descriptor != null) {
                navigationPresenter.setNextPointIndex(descriptor.nodeIndex);
            } else {
                navigationPresenter.setNextPointIndex(-1);
            }
        } else {
            navigationPresenter.setNextPointIndex(-1);
        }
    }

    @Override
    protected void onTripStateUpdated(int passengerStatus, int subTripStatus) {

    }

    @Override
    protected void onNaviInfoChanged(NavigationInfo naviInfo) {

    }

    @Override
    protected void onOrderStatusChanged(int orderStatus) {

    }


    @Override
    protected void showBanner(Banner banner) {
        VoicePlayer.play(new NavSpeech(banner.getText()));
    }

    @Override
    protected void zoomToBestView() {
        NavLog.d(TAG, "zoomToBestView topMargin:" + topMargin + " bottomMargin:" + currentBottomMargin);
        if (this.navigationPresenter != null) {
            List<LatLng> points = new ArrayList<>();
            if (markerManager.getStartMarker() != null) {
                points.add(markerManager.getStartMarker().getPosition());
            }
            // The view is fitted to routePoints using the default bottom and right margins plus
            // the current top and bottom margins, and then showBestView is called with no explicit
            // bounds.
            fitBounds(this.routePoints, defaultBottomMargin, topMargin, defaultRightMargin, currentBottomMargin);
            this.navigationPresenter.showBestView(null, null, -1);
        }
    }

    @Override
    protected void showRouteDetail(LatLng startPoint, List<NavigationNodeDescriptor> naviDescriptors, String naviLeftDistance) {
        // Only the start marker is placed, at startPoint.
        markerManager.addStartMarker(startPoint, 98);
    }

    protected String getServiceStatus() {
        String passengerTripStatus = "unknown";
        if (this.tripInfo != null) {
            // Status 1 gives "wait_service" and any other status gives "in_service"; for example,
            // status 0 yields "in_service". With no trip the result is "unknown".
            if (this.tripInfo.getTripStatus() == 1) {
                passengerTripStatus = "wait_service";
            } else {
                passengerTripStatus = "in_service";
            }
        }
        return passengerTripStatus;
    }

    @Override
    protected void showPickupPoint(boolean isShowText, LatLng startPoint) {
        // The finish text is spoken only when isShowText is false. The trip is marked arrived
        // whenever it exists.
        if (!isShowText) {
            showBanner(new Banner(context.getResources().getString(R.string.nav_finish_text)));
        }
        if (tripInfo != null) {
            tripInfo.onArrived();
        }

    }

    @Override
    protected void setTripActive(boolean active) {
        // Once active has been set, autoRecenter stays true in this class. After that, a later
        // inactive call starts the route timeout but never hides the bar.
        if (active) {
            this.orderView.setBarVisible(true, 2);
            cancelTimeout();
            autoRecenter = true;
        } else if (!routeStarted) {
            startRouteTimeout();
            if (!autoRecenter) {
                this.orderView.setBarVisible(false, 1);
            }
        }
    }

    @Override
    protected boolean isTripActive() {
        return tripInfo != null;
    }

    @Override
    protected void onTripFinished() {
        // Passing false makes showPickupPoint speak the finish text before marking the trip
        // arrived.
        showPickupPoint(false, getStartLatLng());
    }

    @Override
    protected void onPickupReached() {
    }

    @Override
    protected NamedLocation getPickupLocation() {
        return getEndLocation();
    }

    @Override
    protected String getTripTitle() {
        return orderId;
    }

    @Override
    public void onStop() {
        // The route is hidden before the base stop runs, and trip tracking is finished after it.
        navigationPresenter.setRouteVisible(false);
        super.onStop();
        TripTracker.finish();
        NavLog.d(TAG, "onStop()");
    }

    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);
        // The view is re-fitted after every status change.
        zoomToBestView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent view) {
        // A null event hides the message view, the same as a hide event.
        if (view != null && view.isShow()) {
            orderView.showMsgView();
        } else {
            orderView.hideMsgView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent openNav) {
        if (context != null && openNav != null) {
            // The event's auto flag becomes isTripType, so the pickup, third-party and
            // canStartNavi rules in setTipVisible all apply.
            setTipVisible(openNav.isAuto());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationEvent(ModifyDestinationEvent changed) {

        if (changed == null || changed.getLocation() == null) {
            return;
        }
        NamedLocation location = changed.getLocation();
        // A location without a position is ignored just like a missing event.
        if (location == null || location.getPosition() == null) {
            return;
        }
        TripTracker.record(orderId, "trip");
        orderView.setStatusText(location.getName());
        orderView.setSubtitle(context.getResources().getString(R.string.nav_wait_normal_route));
        NaviPoi poi = new NaviPoi();
        poi.point = location.getPosition();
        // The address string is carried as the POI uid.
        poi.uid = location.getAddress();
        poi.name = location.getName();

        // The new destination is requested from the current device location built by getEndPoi,
        // and the result goes to routeCallback.
        navigationPresenter.changeDestinationForDriver(getEndPoi(), poi, null, routeCallback);
    }

}
