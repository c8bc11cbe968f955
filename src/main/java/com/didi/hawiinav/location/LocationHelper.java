package com.didi.hawiinav.location;

import com.didi.hawaii.log.HWLog;
import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * 定位匹配所用的路线数据：算路应答与路线形点
 */
public class LocationHelper {

    /**
     * 记下算路应答（大小写入日志）
     */
    public static void recordSource(byte[] data) {
        HWLog.log("loc", "route source, size = " + (data == null ? 0 : data.length));
    }

    /**
     * 把路线形点挂到路线的坐标数组上
     */
    public static void attachRoute(List<LatLng> routeArray, List<LatLng> points) {
        if (routeArray == points) {
            return;
        }
        routeArray.clear();
        routeArray.addAll(points);
    }
}
