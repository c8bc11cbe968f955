package com.didi.nav.sdk.driver.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.utils.NavLog;

/**
 * Opens a third-party navigation app (by its package) to the order's destination, with a geo: link
 * ("geo:lat,lng?q=lat,lng(name)"); nothing is opened unless asked to open now.
 */
public final class ThirdPartyNavLauncher {
    private static final String TAG = "ThirdPartyNavLauncher";

    private ThirdPartyNavLauncher() {
    }

    public static boolean launch(Context context, String navPackage, LatLng destination, String name,
                                 boolean open, String orderNo) {
        if (context == null || destination == null || !open) {
            return false;
        }
        String point = destination.latitude + "," + destination.longitude;
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(name == null ? "" : name) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (navPackage != null && !navPackage.isEmpty() && !"local".equals(navPackage)) {
            intent.setPackage(navPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            NavLog.info(TAG, "launch " + navPackage + " to " + point + " for order " + orderNo);
            return true;
        } catch (ActivityNotFoundException e) {
            NavLog.info(TAG, "no app for " + navPackage + ": " + e);
            return false;
        }
    }
}
