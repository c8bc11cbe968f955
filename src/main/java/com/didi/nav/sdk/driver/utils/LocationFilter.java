package com.didi.nav.sdk.driver.utils;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/** Which locations the order navigation follows: a real position with a usable accuracy. */
public final class LocationFilter {
    private static final float MAX_ACCURACY_M = 200f;

    private LocationFilter() {
    }

    public static boolean isValid(DIDILocation location) {
        return location != null
                && !CoordinateUtils.isInvalidValue(location.getLatitude())
                && !CoordinateUtils.isInvalidValue(location.getLongitude())
                && Math.abs(location.getLatitude()) <= 90
                && location.getAccuracy() <= MAX_ACCURACY_M;
    }
}
