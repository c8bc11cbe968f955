package com.didi.map.common.utils;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.model.LatLng;

/** Geometry on the earth: distances in metres, and Web-Mercator plane coordinates (metres) of points. */
public class GeoMathUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    /** Great-circle distance in metres between two points given in degrees. */
    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat1 - radLat2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /** Web-Mercator plane point (x east, y north, metres) of a point. */
    public static DoublePoint latLngToPoint(LatLng latLng) {
        double x = Math.toRadians(latLng.longitude) * EARTH_RADIUS;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2)) * EARTH_RADIUS;
        return new DoublePoint(x, y);
    }

    /** The point of a Web-Mercator plane point. */
    public static LatLng pointToLatLng(DoublePoint point) {
        double lng = Math.toDegrees(point.x / EARTH_RADIUS);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(point.y / EARTH_RADIUS)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }
}
