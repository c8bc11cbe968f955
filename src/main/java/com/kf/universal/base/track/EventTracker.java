/*
 * Sends events through OmegaSDK, adding order fields when PayParamsHolder holds pay params.
 * Without those params, the map goes out as given, including null.
 */
package com.kf.universal.base.track;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点工具类
 */
public class EventTracker {

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    /**
     * 通过Omega统计数据
     *
     * @param eventId 事件ID
     * @param map     参数
     */
    public static void trackEvent(String eventId, Map<String, Object> map) {
        UniversalPayParams params = PayParamsHolder.INSTANCE.getParams();
        if (params != null) {
            // The caller's map is filled in place, so entries with these keys are overwritten.
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(Keys.PayKeys.businessId, params.bid);
            map.put(Keys.PayKeys.orderId, params.oid);
            map.put(Keys.PayKeys.orderStatus, params.orderStatus);
            map.put(Keys.PayKeys.carlevel, params.carLevel);
            // Prepay orders always report source 1, whatever params.source holds.
            map.put(Keys.PayKeys.source, params.isPrepay ? 1 : params.source);
        }

        OmegaSDK.trackEvent(eventId, map);
    }
}
