package com.didi.nav.sdk.driver.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.utils.NavLog;

/** Third-party navigation apps, named by their package: which one it is, and opening it on the order's point. */
public final class ThirdNavUtils {
    private static final String TAG = "ThirdNavUtils";

    private ThirdNavUtils() {
    }

    public static boolean isBaidu(String navPath) {
        return navPath != null && navPath.startsWith("com.baidu.");
    }

    public static boolean isAmap(String navPath) {
        return navPath != null && navPath.startsWith("com.autonavi.");
    }

    /** Opens the navigation app (its package) on the point; false when it is not installed. */
    public static boolean launchThirdNav(Context context, String navPath, LatLng point, String address,
                                         boolean isAuto, String orderId) {
        if (context == null || TextUtils.isEmpty(navPath) || point == null) {
            return false;
        }
        Uri uri = Uri.parse("geo:" + point.latitude + "," + point.longitude + "?q="
                + Uri.encode(address == null ? "" : address));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(navPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            NavLog.log(TAG, "launchThirdNav " + navPath + ", order:" + orderId + ", auto:" + isAuto);
            return true;
        } catch (ActivityNotFoundException e) {
            NavLog.log(TAG, "launchThirdNav " + navPath + " not installed");
            return false;
        }
    }
}
