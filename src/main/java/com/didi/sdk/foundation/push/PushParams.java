package com.didi.sdk.foundation.push;

import com.didi.sdk.business.api.LocationHelper;
import com.didi.sdk.business.api.LoginManager;

/**
 * What the push connection tells the server about the driver: token, phone, login state and longitude
 * ("0" before the first location fix), and the app type.
 */
public final class PushParams {
    /** App type of the Android driver app. */
    private static final int APP_TYPE_ANDROID = 2;

    private PushParams() {
    }

    public static String getToken() {
        return LoginManager.getInstance().getToken();
    }

    public static String getLongitude() {
        double longitude = LocationHelper.getInstance().getLongitude();
        return longitude == 0 ? "0" : String.valueOf(longitude);
    }

    public static String getPhone() {
        return LoginManager.getInstance().getPhone();
    }

    public static boolean isLoggedIn() {
        return LoginManager.getInstance().isLogin();
    }

    public static int getAppType() {
        return APP_TYPE_ANDROID;
    }
}
