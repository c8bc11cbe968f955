package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** The application and its context, from {@link ContextHolder}. */
public final class ContextProviderService {
    private static final ContextProviderService INSTANCE = new ContextProviderService();

    private ContextProviderService() {
    }

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public Application getApp() {
        return ContextHolder.getInstance().getApp();
    }

    public Context getAppContext() {
        return ContextHolder.getInstance().getApp().getApplicationContext();
    }
}
