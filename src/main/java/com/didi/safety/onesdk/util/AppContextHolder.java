package com.didi.safety.onesdk.util;

import android.content.Context;

import com.didi.sdk.tools.utils.ktx.AppContextHolderKt;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return AppContextHolderKt.getAppContext();
    }
}
