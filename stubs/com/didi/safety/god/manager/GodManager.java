/*
 * Stand-in for the safety-god SDK's manager (outside SDK, a safety-check service): keeps what the app configures
 * (context, location source, service url, page style, callback, permission tips) for the checks to use.
 */
package com.didi.safety.god.manager;

import android.content.Context;

import com.didi.safety.god.GodCallback;
import com.didi.safety.god.LocationProvider;

public final class GodManager {
    private static Context context;
    private static LocationProvider locationProvider;
    private static String url;
    private static int style;
    private static GodCallback callback;
    private static String permissionTips;

    private GodManager() {
    }

    public static void init(Context context, LocationProvider locationProvider, String url, int style) {
        GodManager.context = context.getApplicationContext();
        GodManager.locationProvider = locationProvider;
        GodManager.url = url;
        GodManager.style = style;
    }

    public static void setCallback(GodCallback callback) {
        GodManager.callback = callback;
    }

    public static void setPermissionTips(String permissionTips) {
        GodManager.permissionTips = permissionTips;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static String getUrl() {
        return url;
    }

    public static int getStyle() {
        return style;
    }

    public static GodCallback getCallback() {
        return callback;
    }

    public static String getPermissionTips() {
        return permissionTips;
    }
}
