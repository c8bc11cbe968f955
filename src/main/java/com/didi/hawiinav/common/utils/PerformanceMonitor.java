package com.didi.hawiinav.common.utils;

import com.didi.hawaii.log.HWLog;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * 算路耗时与网络请求信息的埋点
 */
public class PerformanceMonitor {

    public static void reportRequestCost(long cost, String scene, int requestType) {
        Map<String, Object> params = new HashMap<>();
        params.put("cost", cost);
        params.put("scene", scene);
        params.put("type", requestType);
        Omega.trackEvent("hawaii_navi_request_cost", params);
    }

    /**
     * @param type 2 多路线，3 单路线，4 其他
     */
    public static void reportRouteCost(String routeId, long cost, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("route_id", routeId);
        params.put("cost", cost);
        params.put("type", type);
        Omega.trackEvent("hawaii_navi_route_cost", params);
    }

    public static void reportNetRequestInfo(int requestType, String info) {
        HWLog.info("req", "net request info, type = " + requestType + ", " + info);
        Map<String, Object> params = new HashMap<>();
        params.put("type", requestType);
        params.put("info", info);
        Omega.trackEvent("hawaii_navi_net_request", params);
    }
}
