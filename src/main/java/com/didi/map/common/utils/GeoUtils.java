package com.didi.map.common.utils;

import com.didi.map.outer.model.LatLng;

/**
 * 经纬度距离计算（球面大圆距离，单位米）
 */
public class GeoUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    public static double distance(LatLng a, LatLng b) {
        return distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat1 - radLat2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
