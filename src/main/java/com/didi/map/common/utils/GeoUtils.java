package com.didi.map.common.utils;

import com.didi.map.outer.model.LatLng;

/** Distances in metres between points; hands on to {@link GeoMathUtil}. */
public class GeoUtils {
    public static double distance(LatLng a, LatLng b) {
        return GeoMathUtil.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        return GeoMathUtil.distanceBetween(lat1, lng1, lat2, lng2);
    }

    public static double calcDistance(LatLng a, LatLng b) {
        return distance(a, b);
    }
}
