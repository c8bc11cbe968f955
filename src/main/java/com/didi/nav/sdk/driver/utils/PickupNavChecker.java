package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;

/**
 * Whether the pickup navigation may start: not without a pickup point, and not when the driver is already at it
 * (within the arrival distance).
 */
public final class PickupNavChecker {
    private static final String TAG = "PickupNavChecker";

    private PickupNavChecker() {
    }

    /** The driver's last location is within the arrival distance of the pickup point. */
    public static boolean isNearPickup(Context context, LatLng pickup, String address, boolean log) {
        LatLng driver = context == null ? null : DisplayUtils2.getLocationLatLng(context);
        if (!DisplayUtils2.isValid(pickup) || !DisplayUtils2.isValid(driver)) {
            return false;
        }
        int distance = (int) DisplayUtils2.getDistance(pickup.longitude, pickup.latitude, driver.longitude, driver.latitude);
        boolean near = distance <= DriverConfig.getArriveDistance();
        if (log) {
            NavLog.log(TAG, "isNearPickup " + address + ", distance:" + distance + ", near:" + near);
        }
        return near;
    }

    /** No navigation to a pickup point that is missing or invalid. */
    public static boolean isNavBlocked(Context context, LatLng pickup, String address, boolean log) {
        boolean blocked = context == null || !DisplayUtils2.isValid(pickup);
        if (log && blocked) {
            NavLog.log(TAG, "isNavBlocked " + address + ", pickup:" + pickup);
        }
        return blocked;
    }
}
