package com.didi.sdk.business.api;

import android.content.pm.ApplicationInfo;

/** Facts about the installed app, read from its ApplicationInfo. */
public final class AppInfoService {
    private static final AppInfoService INSTANCE = new AppInfoService();

    private AppInfoService() {
    }

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    /** True for a debuggable build. */
    public boolean isDebug() {
        ApplicationInfo info = ContextHolder.getInstance().getApp().getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
