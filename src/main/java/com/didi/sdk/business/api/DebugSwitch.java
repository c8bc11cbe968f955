package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;

/**
 * The app's build facts: package, version, name, debuggable, theme colour, read from the running
 * application; and its ids with the platform (company_id, product_id, app_id, fun_order_enabled), read
 * from the application's manifest meta-data.
 */
public class DebugSwitch {
    public static final DebugSwitch instance = new DebugSwitch();

    /** Shown where a text has no value. */
    private static final String DEFAULT_TEXT = "--";

    public static DebugSwitch getInstance() {
        return instance;
    }

    public static DebugSwitch get() {
        return instance;
    }

    public static DebugSwitch config() {
        return instance;
    }

    private Context context() {
        return ActivityTracker.getInstance().getApplication();
    }

    public boolean isDebug() {
        Context context = context();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebugOpen() {
        return isDebug();
    }

    public String getPackageName() {
        Context context = context();
        return context == null ? "" : context.getPackageName();
    }

    public String getAppName() {
        Context context = context();
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getAppVersion() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The theme's accent colour. */
    public int getThemeColor() {
        Context context = context();
        TypedValue value = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return Color.BLACK;
    }

    public String getCompanyId() {
        return metaData("company_id");
    }

    public String getProductId() {
        return metaData("product_id");
    }

    public String getAppId() {
        return metaData("app_id");
    }

    public boolean isFunOrderEnabled() {
        return Boolean.parseBoolean(metaData("fun_order_enabled"));
    }

    public String defaultText() {
        return DEFAULT_TEXT;
    }

    public String getDefaultText() {
        return DEFAULT_TEXT;
    }

    private String metaData(String key) {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
