package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.peltelin.driver.app.DriverAppHolder;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The parameters that every request to the app server carries: app version, OS and device. The user's token
 * and the city are added by each request.
 */
public class CommonParamsProvider {
    /** Value of "ostype" for Android (iOS is 1). */
    private static final int OS_TYPE_ANDROID = 2;

    private static final CommonParamsProvider INSTANCE = new CommonParamsProvider();

    public static CommonParamsProvider getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getCommonParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appversion", getAppVersion());
        params.put("ostype", OS_TYPE_ANDROID);
        params.put("os", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("brand", Build.BRAND);
        params.put("lang", Locale.getDefault().toLanguageTag());
        return params;
    }

    private static String getAppVersion() {
        Context context = DriverAppHolder.getContext();
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
