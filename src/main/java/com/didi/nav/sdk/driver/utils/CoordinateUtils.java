package com.didi.nav.sdk.driver.utils;

/** Checks on coordinates read from the order and the location SDK. */
public final class CoordinateUtils {

    private CoordinateUtils() {
    }

    /** A coordinate that is no position: NaN, infinite, zero (unset) or beyond ±180. */
    public static boolean isInvalidValue(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) || value == 0 || Math.abs(value) > 180;
    }
}
