/*
 * Defines the contracts an order trip screen is built from. OrderView is the view a presenter of
 * type T drives, TripListener receives navigation progress, RouteRequester asks for a route
 * between two points, and NaviView picks between the light and full navigation layouts. Because
 * OrderView also extends PsgLocationPoller.PassengerInfoProvider, the view itself can serve as the
 * passenger source for the passenger location poller and for PsgLocControl.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.AnimUtils;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.nav.sdk.driver.NavigationHost;
import com.didi.nav.sdk.driver.psglocation.PsgLocationPoller;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.TrafficPushListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.List;

public class BaseOrderContract {

    /**
     * 车主出行View接口
     */
    public interface OrderView<T> extends NavigationHost<T>, PsgLocationPoller.PassengerInfoProvider {

        void setStatusText(String text);

        /**
         * The status argument travels with the visibility flag, so implementations can show or
         * hide the bar differently for each order status.
         */
        void setBarVisible(boolean visible, int status);

        NavTouchToCloseView.CloseStatusListener getCloseStatusListener();

        ViewGroup getContainerView();

        void refreshView();

        boolean isFullScreen();

        int getOffsetX();

        int getOffsetY();

        @Override
        MapRouterView.Host getHost();

        void resetNavi();

        void hideBanner();

        int getNaviBarHeight();

        /**
         * Takes one of the two NaviView values, LIGHT or FULL.
         */
        void setNaviView(NaviView naviView);

        void clearRouteLine();

        DiDiNavigationContract.NavigationPresenter getNaviPresenter();

        DiDiNavigationContract.NavigationPresenter getDriverContract();

        ViewGroup getOverlayView();

        void setOverlayVisible(boolean visible);

        void setSubtitle(String subtitle);

        void setCloseEnabled(boolean enabled);

        void setNaviListener(AnimUtils.AnimationEndListener listener);

        // 订单的起点、终点、接驾点与司机位置
        LatLng getStartLatLng();

        LatLng getEndLatLng();

        LatLng getPickupLatLng();

        LatLng getDriverLocation();

        boolean shouldKeepRouteVisible();

        // 播单模式与消息栏
        void setPlayOrderState(boolean playOrderMode, int state);

        void showMsgView();

        void hideMsgView();

        // 接驾点与路线提示
        void setStartAddress(String address);

        void setRouteHint(String hint);

        // 订单视图自身
        void setPresenter(T presenter);

        boolean isNewUiStyle();

        ViewGroup getDependenciesView();

        DiDiNavigationContract.NavigationPresenter getNavigationView();

        void updateMsgView();

        void notifyTrafficUpdated();

        /**
         * This is distinct from getPassengerInfos, inherited from PassengerInfoProvider, which is
         * the method the poller and PsgLocControl actually call.
         */
        java.util.List<com.didichuxing.map.maprouter.sdk.base.PassengerInfo> getPassengerInfoList();

        int getViewHeight();

        int getBottomWindowHeight();

        void destroy();

        void detach();
    }


    /**
     * 出行监听器
     */
    public interface TripListener {
        void onReroute();

        /**
         * Overloaded with onRouteUpdated(TrafficPushListener); a call with a bare null argument
         * would not compile because the overload is ambiguous, so callers must pass a typed value.
         */
        void onRouteUpdated(NaviRoute naviRoute);

        void onDistanceChanged(int remainDistance);

        void onSpeedChanged(int speed);

        boolean isRouteValid();

        void onDestinationReached();

        void onStatusChanged(int status);

        boolean isNavigating();

        boolean isInFullNav();

        void onExpand();

        void onRouteUpdated(TrafficPushListener listener);

        void onLocationChanged(DIDILocation location);

        void release();
    }

    /**
     * Shares its simple name with com.didi.nav.sdk.common.navigation.RouteRequester, which is why
     * the listener parameter below is written fully qualified.
     */
    public interface RouteRequester {
        /**
         * The through list carries the intermediate waypoints, passed in the order given, between
         * startPoi and endPoi.
         */
        void requestRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.RouteParam> through, com.didi.nav.sdk.common.navigation.RouteRequester.RouteRequestListener routeRequestListener);
    }

    /**
     * 导航类型 - 轻量、全屏
     */
    public enum NaviView {
        LIGHT,
        FULL
    }

}
