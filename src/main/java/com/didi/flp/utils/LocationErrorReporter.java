package com.didi.flp.utils;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报被拦截的异常定位（NaN、越界坐标）
 */
public class LocationErrorReporter {
    public static void report(String type, DLocation location) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("location", String.valueOf(location));
        OmegaSDK.trackEvent("pub_loc_error_location_bt", params);
        FlpLog.log("[LocationError] " + type + " " + location);
    }
}
