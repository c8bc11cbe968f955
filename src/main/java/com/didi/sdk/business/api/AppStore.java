package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's own package facts (package name, version name and code), read from the PackageManager. */
public final class AppStore {
    private static final AppStore INSTANCE = new AppStore();

    private AppStore() {
    }

    public static AppStore getInstance() {
        return INSTANCE;
    }

    public PackageInfo getInfo() {
        Context context = ContextHolder.getInstance().getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
