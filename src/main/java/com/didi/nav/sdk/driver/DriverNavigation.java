package com.didi.nav.sdk.driver;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.navigation.RouteRequest;
import com.didi.navi.core.model.RouteModel;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationEvent;

import java.util.List;

public interface DriverNavigation extends DiDiNavigationContract.NavigationContract {

    RouteModel getRouteModel();

    // 获取到路线坐标
    List<LatLng> getRoutePoints();

    void syncRouteByIds(long fromId, long toId, String passengerID
            , RouteRequest.RouteRequestListener listener);

    void syncRoute(NaviPoi from, NaviPoi to, RouteRequest.RouteRequestListener listener);

    /**
     * 乘客端触发起终点修改
     * @param from 起点
     * @param to 终点
     * @param routeParams 算路参数
     */
    void changeDestinationForPassenger(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.RouteParam> routeParams,
      NavigationAdapter.SearchNavigationRouteScene scene, RouteRequest.RouteRequestListener listener);

    void changeDestinationForDriver(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.RouteParam> routeParams,
                                    RouteRequest.RouteRequestListener listener);

    void syncPassengerRoute(RouteRequest.RouteRequestListener listener);

    void sendEvent(NavigationEvent event);
    void sendBytes(byte[] bytes);
    int queryStatus(int autoCenterEngine);
    int queryState(int navCoreStates);
}
