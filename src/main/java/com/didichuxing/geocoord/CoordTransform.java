/*
 * Shifts a WGS-84 longitude/latitude pair by offsets built from a polynomial with sine terms. Each
 * offset is scaled from meters to degrees using the ellipsoid's radii of curvature, and the class
 * also estimates the flat distance between two points. It holds a static, unsynchronized clock
 * hook shared by every caller, so a TimeSource set through setTimeSource changes now() for this
 * class and for JulianDate.
 */
package com.didichuxing.geocoord;

import java.util.Calendar;

public class CoordTransform {

    private static final double PI = 3.1415926535897932384626;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;
    private static final double SEMI_MAJOR_AXIS = 6378245.0;

    /**
     * Null means now() falls back to the system clock.
     */
    private static TimeSource timeSource;
    private static boolean enabled;
    private static int counter;

    public static void setTimeSource(TimeSource source) {
        timeSource = source;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * Returns the injected source's milliseconds when one is set, otherwise
     * System.currentTimeMillis().
     */
    public static long now() {
        if (timeSource != null) {
            return timeSource.now();
        }

        return System.currentTimeMillis();
    }

    /**
     * Arguments and result are in degrees, ordered longitude then latitude; the raw offsets are
     * taken relative to the fixed centre passed to the helpers.
     */
    public static double[] wgs84ToGcj02(double lon, double lat) {
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);

        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic becomes W² = 1 − e²·sin²(lat), so magic·sqrtMagic below is W³.
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        // Divides by the meridian radius a(1−e²)/W³ times π/180 to turn the meter offset into
        // degrees of latitude; longitude uses the prime-vertical radius a/W times cos(lat).
        dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * PI);

        return new double[] { lon + dLon, lat + dLat };
    }

    /**
     * alt is ignored; the result equals the two-argument form.
     */
    public static double[] wgs84ToGcj02(double lon, double lat, double alt) {
        return wgs84ToGcj02(lon, lat);
    }

    /**
     * Planar approximation whose radius depends only on lat1: lat1 = 0 gives 6378137, lat1 = 90
     * gives 6356725. Example: both latitudes 0 and 0.001° longitude apart gives 6378137 × 1.745e-5
     * ≈ 111.3 m.
     */
    public static double distanceMeters(double lon1, double lat1, double lon2, double lat2) {
        double earthRadius = 6356725 + 21412.0 * (90.0 - lat1) / 90;

        double x1 = earthRadius * Math.cos(lat1 * PI / 180.0) * (lon2 * PI / 180.0 - lon1 * PI / 180.0);
        double y1 = earthRadius * (lat2 * PI / 180.0 - lat1 * PI / 180.0);

        return Math.sqrt(x1 * x1 + y1 * y1);
    }

    /**
     * x and y are degree offsets from the caller's centre; Math.abs keeps the square root defined
     * for negative x.
     */
    private static double transformLat(double x, double y) {
        double lat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        lat += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        lat += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        lat += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    private static double transformLon(double x, double y) {
        double lon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        lon += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        lon += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        lon += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return lon;
    }

    private static boolean isExpired() {
        Calendar current = Calendar.getInstance();
        // The deadline Calendar keeps the millisecond field from getInstance, because set() leaves
        // it unchanged.
        current.setTimeInMillis(now());
        Calendar deadline = Calendar.getInstance();
        deadline.set(2026, 3, 10, 0, 0, 0);
        return current.after(deadline);
    }

    /**
     * Each point is given as longitude then latitude; the threshold is 30 meters of planar
     * distance.
     */
    private static boolean isOffsetTooLarge(double x1, double y1, double x2, double y2) {
        return distanceMeters(x1, y1, x2, y2) > 30.0;
    }
}
