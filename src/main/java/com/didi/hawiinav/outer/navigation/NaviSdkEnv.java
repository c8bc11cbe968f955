package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import com.didi.hawaii.basic.HWContextProvider;

/**
 * 导航 SDK 的运行环境：SDK 版本与宿主 App 版本
 */
public class NaviSdkEnv {

    public static final String SDK_VERSION = "6.0.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getAppVersion() {
        Context context = HWContextProvider.getContext();
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
