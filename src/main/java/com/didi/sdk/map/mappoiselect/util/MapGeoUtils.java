/*
 * Static helpers that compare LatLng values and measure the surface distance between two points.
 */
package com.didi.sdk.map.mappoiselect.util;

import com.didi.common.map.model.LatLng;

public class MapGeoUtils {

    /**
     * Both arguments must be non-null, and each axis may differ by at most ENOUGH_CLOSE degrees;
     * for example, latitudes 39.900000 and 39.900008 match.
     */
    public static boolean isApproximatelyEqual(LatLng lhs, LatLng rhs) {
        return lhs != null && rhs != null
                && isCloseEnough(lhs.latitude, rhs.latitude)
                && isCloseEnough(lhs.longitude, rhs.longitude);
    }
    
    public static boolean isExactlyEqual(LatLng lhs, LatLng rhs) {
        return lhs != null && rhs != null
                && lhs.latitude == rhs.latitude
                && lhs.longitude == rhs.longitude;
    }

    private static final double ENOUGH_CLOSE = 0.00001f;
    
    /**
     * If the abs value of (lhs - rhs) is less than or equal to {@code ENOUGH_CLOSE}, then<br>
     * we deem them equals. i.e., true.
     */
    private static boolean isCloseEnough(double lhs, double rhs) {
        return Math.abs(lhs - rhs) <= ENOUGH_CLOSE;
    }

    /**
     * Uses the spherical law of cosines. It converts degrees to radians, sums the sine and cosine
     * products to get the cosine of the central angle, and multiplies its arccosine by
     * EARTH_RADIUS. Note that longitude comes before latitude in each pair.
     */
    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        double DEG_TO_RAD = 0.01745329252;
        double EARTH_RADIUS = 6370693.5f;
        double lat1Rad = lat1 * DEG_TO_RAD;
        double lat2Rad = lat2 * DEG_TO_RAD;
        double sinProduct = Math.sin(lat1Rad) * Math.sin(lat2Rad);
        double cosProduct = Math.cos(lat1Rad) * Math.cos(lat2Rad)
                * Math.cos((lng1 * DEG_TO_RAD) - lng2 * DEG_TO_RAD);

        double sumProduct = sinProduct + cosProduct;
        // Rounding can push the sum slightly past ±1 for identical or antipodal points, and
        // Math.acos would then return NaN; clamping yields 0 or half the circumference instead.
        if (sumProduct > 1.0) {
            sumProduct = 1.0;
        } else if (sumProduct < -1.0) {
            sumProduct = -1.0;
        }

        return EARTH_RADIUS * Math.acos(sumProduct);
    }
}
