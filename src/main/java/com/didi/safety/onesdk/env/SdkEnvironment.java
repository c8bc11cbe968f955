package com.didi.safety.onesdk.env;

import android.content.Context;

import com.didi.sdk.tools.utils.ktx.AppContextHolderKt;

/**
 * The app the SDK runs in, and the SDK's version as the business sets it.
 */
public final class SdkEnvironment {
    private static String sdkVersion = "";

    private SdkEnvironment() {
    }

    public static Context getAppContext() {
        return AppContextHolderKt.getAppContext();
    }

    public static void setSdkVersion(String version) {
        sdkVersion = version;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }
}
