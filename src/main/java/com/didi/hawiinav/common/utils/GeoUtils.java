package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.MercatorPoint;

/**
 * 经纬度与墨卡托坐标的转换
 */
public class GeoUtils {

    private static final double HALF_EQUATOR = 20037508.342789244;

    public static MercatorPoint toMercatorPoint(double lng, double lat) {
        double x = lng * HALF_EQUATOR / 180.0;
        double y = Math.log(Math.tan((90.0 + lat) * Math.PI / 360.0)) / (Math.PI / 180.0);
        y = y * HALF_EQUATOR / 180.0;
        return new MercatorPoint(x, y);
    }
}
