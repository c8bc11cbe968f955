package com.peltelin.driver.app;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.PushManager;
import com.didi.sdk.business.api.push.PushServiceProxy;
import com.didi.sdk.tools.utils.ktx.AppContextHolderKt;
import com.peltelin.driver.app.third.apollo.ApolloInitHelper;
import com.peltelin.driver.app.third.config.ConfigInitHelper;
import com.peltelin.driver.app.third.drn.DRNInitHelper;
import com.peltelin.driver.app.third.hundredtwentyfiveedkefdpb.PayInitHelper;
import com.peltelin.driver.app.third.hundredtwentyfivefegkw.UpgradeInitHelper;
import com.peltelin.driver.app.third.hundredtwentyfiveriwokz.TrackInitHelper;
import com.peltelin.driver.app.third.toast.ToastInitHelper;

/**
 * The driver app's Application: holds the app context for the code that reads it, and configures the
 * SDKs at start through the init helpers in {@code com.peltelin.driver.app.third}.
 */
public class DriverAppHolder extends Application {
    private static DriverAppHolder sInstance;

    public static DriverAppHolder getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ActivityTracker.getInstance().init(this);
        AppContextHolderKt.setupAppContext(this);
        TrackInitHelper.init(this);
        ToastInitHelper.init(this);
        ApolloInitHelper.init(this);
        ConfigInitHelper.init(this);
        DRNInitHelper.init(this);
        PayInitHelper.init(this);
        UpgradeInitHelper.init(this);
        // Push: a connection kicked off by another device is recovered with a new push ticket
        PushManager.getInstance().setSession(new PushManager.Session(true, null));
        PushServiceProxy.getInstance().start();
    }
}
