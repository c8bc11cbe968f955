package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.setting.sdk.MapSettingManager;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.message.NavConfigHolder;
import com.didi.nav.sdk.common.model.Banner;
import com.didi.nav.sdk.common.model.NamedLocation;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.DestinationChanged;
import com.didi.nav.sdk.driver.data.event.MsgView;
import com.didi.nav.sdk.driver.data.event.OpenNav;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.NavPrefs;
import com.didi.nav.sdk.driver.utils.RouteChecker;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationSwitches;
import com.didichuxing.map.maprouter.sdk.base.BaseOrder;
import com.didichuxing.map.maprouter.sdk.base.TripOrder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProspectTripBusinessPresenter extends BaseOrderBusinessPresenter implements Callbacks.Marker {
    private static final String TAG = "ProspectTripBusinessPresenter";
    private TripOrder tripInfo;
    private ProspectTripController controller;
    private ProspectTripView presenterView;

    public ProspectTripBusinessPresenter(BaseOrderContract.OrderView orderView, String orderId, int type) {
        super(orderView, orderId, type);
        presenterView = (ProspectTripView) orderView;
    }

    @Override
    protected BaseOrderContract.RouteRequester getView() {
        if (controller == null) {
            controller = new ProspectTripController(this.navigationPresenter.getNavigator());
        }
        return controller;
    }

    @Override
    public void onStart(BaseOrder order) {
        this.tripInfo = (TripOrder) order;
        NavPrefs.put(settingKey, this.tripInfo.getTripStatus() == 0 ? "pickup" : "trip");

        orderId = tripInfo.getOrderInfo().orderId;
        presenterView.setNoRouteParams(getRouteParams() == null);
        super.onStart(order);

        NavLog.d(TAG, "onStart()");
    }


    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        return null;
    }


    @Override
    protected boolean isWaitingPickup() {
        return RouteChecker.isRouteValid(context, tripInfo.getOrderInfo().productId, tripInfo.getOrderInfo().orderId, true);
    }

    @Override
    protected TripTypeEnum getTripType() {
        return tripInfo.getTripStatus() == 0 ? TripTypeEnum.PICKUP : TripTypeEnum.SENDOFF;
    }


    private boolean canStartNavi() {
        return context != null && MapSettingManager.getInstance(context).getNaviAppType() == 101 && XOrderManager.getInstance().isEnabled(context);
    }


    @Override
    protected int getOrderStatus() {
        return NavSource.CAR_POOL_NAV.getValue();
    }


    @Override
    protected LatLng getStartLatLng() {
        return DisplayUtils2.getLatLng(context);
    }

    @Override
    protected LatLng getEndLatLng() {
        return toLatLng(tripInfo.getOrderInfo());
    }


    @Override
    protected List<MarkerOptions> getMarkerList() {
        return null;
    }

    @Override
    protected NaviPoi getEndPoi() {
        NaviPoi poi = new NaviPoi();
        poi.point = getStartLatLng();
        return poi;
    }

    @Override
    protected NaviPoi getStartPoi() {
        return toNaviPoi(tripInfo.getOrderInfo());
    }

    @Override
    protected NamedLocation getEndLocation() {
        return toNamedLocation(this.tripInfo.getOrderInfo());
    }


    @Override
    protected boolean isNaviLineVisible() {
        return true;
    }

    @Override
    protected void setupNavigation() {
        NavigationSwitches.setMultiRouteEnabled(false);
        this.navigationPresenter.setNavMode(0);
        this.navigationPresenter.setAutoZoom(true);
        navigationPresenter.setNavigationListener(new DiDiNavigationContract.Presenter.NavigationListener() {
            @Override
            public void onBanner(Banner banner) {
                // the carpool waypoint wording is shown as the destination wording
                String passpoint = context.getResources().getString(R.string.map_router_carpool_passpoint);
                String dest = context.getResources().getString(R.string.map_router_carpool_dest);
                String bannerNew = banner.getText().replace(passpoint, dest);
                banner.setText(bannerNew);

                if (navigationPresenter.isNavigating()) {
                    NavConfigHolder.send(banner);
                } else if (banner.getVoiceType() == 1) {
                    NavConfigHolder.send(banner);
                }
            }

            @Override
            public void onPassCrossing() {
                NavLog.d(TAG, "onPassCrossing");
                NavConfigHolder.clear();
            }

            @Override
            public void onError(String err) {

            }
        });

    }

    @Override
    protected void changeToFullNav(boolean displayPickupPoint) {
        if (tripInfo == null) return;
        if (RouteChecker.isRouteBlocked(context, tripInfo.getOrderInfo().productId, tripInfo.getOrderInfo().orderId, true)) {
            return;
        }
        if (routeReady && RouteChecker.isRouteValid(context, tripInfo.getOrderInfo().productId, tripInfo.getOrderInfo().orderId, true)) {
            return;
        }

        if (needsPrefUpdate) {
            NavPrefs.put(context, settingKey, "2");
        }

        super.changeToFullNav(displayPickupPoint);
        tripInfo.onFullNavStarted();
    }


    @Override
    protected boolean isSendOff() {
        return tripInfo.getTripStatus() == 2;
    }

    @Override
    protected void setTipVisible(boolean isTripType) {
        if (tripInfo.getTripStatus() == 0) {
            return;
        }
        if (isNavigable() && DriverConfig.isNewFlowEnabled()) {
            DriverSettingFunctions.apply(context, settingKey, true, true);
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
        this.navigationPresenter.setNaviLineVisible(true);
        NavigationSwitches.setTripLineEnabled(true);
        this.navigationPresenter.setTrafficEnabled(false);

        NavigationSwitches.setAutoRerouteEnabled(false);

        if (startPoint != null) {
            NavigationNodeDescriptor descriptor = startPoint.get(0);
            if (descriptor != null) {
                navigationPresenter.setNodeIndex(descriptor.nodeIndex);
            } else {
                navigationPresenter.setNodeIndex(-1);
            }
        } else {
            navigationPresenter.setNodeIndex(-1);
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
        NavConfigHolder.send(banner);
    }

    @Override
    protected void zoomToBestView() {
        NavLog.d(TAG, "zoomToBestView topMargin:" + topMargin + " bottomMargin:" + bottomMargin);
        if (this.navigationPresenter != null) {
            List<LatLng> points = new ArrayList<>();
            if (this.pickupMarker != null) {
                points.add(this.pickupMarker.getPosition());
            }
            navigationPresenter.fitBounds(this.routePoints, defaultBottomMargin, topMargin, bottomMargin);
            this.navigationPresenter.showRoute(null, null, -1);
        }
    }

    @Override
    protected void showRouteDetail(LatLng startPoint, List<NavigationNodeDescriptor> naviDescriptors, String naviLeftDistance) {
        if (pickupMarker != null) {
            this.pickupMarker.showAt(startPoint, 98);
        }
    }

    @Override
    protected String getServiceStatus() {
        String passengerTripStatus = "unknown";
        if (this.tripInfo != null) {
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
        if (!isShowText) {
            showBanner(new Banner(context.getResources().getString(R.string.nav_finish_text)));
        }
        if (tripInfo != null) {
            tripInfo.onNavFinished();
        }

    }

    @Override
    protected void setTripActive(boolean active) {
        if (active) {
            this.orderView.setBarVisible(true, 2);
            cancelRouteTimeout();
            autoRecenter = true;
        } else if (!tripActive) {
            startRouteTimeout();
            if (!autoRecenter) {
                this.orderView.setBarVisible(false, 1);
            }
        }
    }

    @Override
    public void onStop() {
        navigationPresenter.clearRoute();
        super.onStop();
        NavPrefs.clear();
        NavLog.d(TAG, "onStop()");
    }

    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);
        zoomToBestView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgView view) {
        if (view != null && view.isVisible()) {
            orderView.showView();
        } else {
            orderView.hideView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNav openNav) {
        if (context != null && openNav != null) {
            setTipVisible(openNav.isTipVisible());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationEvent(DestinationChanged changed) {

        if (changed == null || changed.getLocation() == null) {
            return;
        }
        NamedLocation location = changed.getLocation();
        if (location == null || location.getPosition() == null) {
            return;
        }
        NavPrefs.put(settingKey, "trip");
        orderView.setStatusText(location.getName());
        orderView.setSubtitle(context.getResources().getString(R.string.nav_wait_normal_route));
        NaviPoi poi = new NaviPoi();
        poi.point = location.getPosition();
        poi.uid = location.getAddress();
        poi.name = location.getName();

        navigationPresenter.requestRouteWithListener(getEndPoi(), poi, null, routeListener);
    }

}
