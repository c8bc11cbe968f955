package com.didi.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.didi.sdk.tools.utils.DeviceUtils;

/**
 * 应用与设备信息。无 Context 参数的方法使用 {@link #init(Context)} 设置的 Context
 */
public final class SystemUtil {

    /** 渠道号：AndroidManifest application meta-data 的键 */
    public static final String META_CHANNEL = "CHANNEL";

    private static Context appContext;

    private SystemUtil() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersion() {
        return appContext != null ? getVersionName(appContext) : "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getChannelId() {
        if (appContext == null) {
            return "";
        }
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta != null ? meta.get(META_CHANNEL) : null;
            return channel != null ? String.valueOf(channel) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备标识。应用无权读取 IMEI，交给 {@link DeviceUtils.Device#getDeviceId(Context)}（ANDROID_ID）
     */
    public static String getIMEI(Context context) {
        return context != null ? DeviceUtils.Device.getDeviceId(context) : "";
    }

    public static String getIMEI() {
        return getIMEI(appContext);
    }
}
