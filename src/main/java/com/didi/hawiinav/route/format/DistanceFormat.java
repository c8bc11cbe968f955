/*
 * Turns a distance in meters into display text: empty at 25 or less, whole meters below 1000,
 * otherwise kilometers to one decimal place with a trailing ".0" dropped.
 */
package com.didi.hawiinav.route.format;

/**
 * Formats route distances as display text.
 */
public class DistanceFormat {
    private static final int MIN_DISPLAY_METERS = 25;

    public static String format(int meters) {
        if (meters <= MIN_DISPLAY_METERS) {
            return "";
        }

        if (meters < 1000) {
            return meters + "米";
        }

        // For 1500 this gives "1.5", and for 2000 the "2.0" is cut to "2".
        String km = String.format("%.1f", meters / 1000.0);
        if (km.endsWith(".0")) {
            km = km.substring(0, km.length() - 2);
        }
        return km + "公里";
    }
}
