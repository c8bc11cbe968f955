package com.didi.sdk.business.api;

import android.content.Context;

/** The context of the page in front, from {@link ContextHolder}. */
public final class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private AppContextProvider() {
    }

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    /** The activity in front, or null when none is shown. */
    public Context getCurrentContext() {
        return ContextHolder.getInstance().getCurrentActivity();
    }
}
