package com.peltelin.driver.app;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.core.assistantwindow.AssistantWindowManager;
import com.didi.sdk.business.api.PushManager;
import com.didi.sdk.business.api.SignManager;
import com.didi.sdk.business.api.push.PushServiceProxy;
import com.didi.sdk.tools.utils.ktx.AppContextHolderKt;
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory;
import com.didi.sdk.the_one_executors.config.ConfigManager;
import com.didichuxing.afanty.feedback.common.FeedbackCacheDir;
import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.component.tracker.TrackerHub;
import com.didiglobal.rabbit.fensalia.ReceiveFensaLia;
import com.didiglobal.rabbit.fensalia.Redirect;
import com.didiglobal.teemo.DetectParams;
import com.didiglobal.teemo.ObserverParams;
import com.didiglobal.teemo.Teemo;
import com.didiglobal.teemo.WeakNet;
import com.didiglobal.teemo.ipstack.DNS64;
import com.didiglobal.verify.VerifyContext;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.peltelin.driver.app.providerdelegate.api.SignAgreementBiz;
import com.peltelin.driver.app.third.apollo.ApolloInitHelper;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;
import com.peltelin.driver.app.third.broadorder.BroadOrderInitHelper;
import com.peltelin.driver.app.third.config.ConfigInitHelper;
import com.peltelin.driver.app.third.drn.DRNInitHelper;
import com.peltelin.driver.app.third.pay.PayInitHelper;
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper;
import com.peltelin.driver.app.third.permission.PermissionInitHelper;
import com.peltelin.driver.app.third.track.TrackInitHelper;
import com.peltelin.driver.app.third.location.LocationInitHelper;
import com.peltelin.driver.app.third.hybrid.HybridInitHelper;
import com.peltelin.driver.app.third.prism.PrismInitHelper;
import com.peltelin.driver.app.third.safetygod.SafetyGodInitHelper;
import com.peltelin.driver.app.third.smartcall.SmartCallInitHelper;
import com.peltelin.driver.app.third.toast.ToastInitHelper;
import com.peltelin.driver.gray.DriverGreyStyleFlagStorage;
import com.peltelin.driver.gray.GrayWhitePages;
import com.peltelin.driver.gray.net.DriverGreyStyleFlagRequest;

/**
 * The driver app's Application: holds the app context for the code that reads it, and configures the
 * SDKs at start through the init helpers in {@code com.peltelin.driver.app.third}.
 */
public class DriverAppHolder extends Application {
    private static final String WEAK_NET_PROBE_HOST = "probe.rideapp.example";
    private static final String DNS64_APOLLO = "teemo_dns64";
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
        KVStorageFactory.init(KVStorageFactory.constructDefaultConfig());
        TrackInitHelper.init(this);
        PrismInitHelper.init(this);
        ToastInitHelper.init(this);
        ApolloInitHelper.init(this);
        PermissionInitHelper.init(this);
        ConfigManager.INSTANCE.saveConfig2Sp(this);
        ConfigInitHelper.init(this);
        DRNInitHelper.init(this);
        HybridInitHelper.init(this);
        PayInitHelper.init(this);
        UpgradeInitHelper.init(this);
        LocationInitHelper.init(this);
        // Push: a connection kicked off by another device is recovered with a new push ticket
        PushManager.getInstance().setSession(new PushManager.Session(true, null));
        PushServiceProxy.getInstance().start();
        AudioRecorderInitHelper.init(this);
        BroadOrderInitHelper.init(this);
        // agreements (hitch-ride recruitment) are signed through the app's dSignAgreement request
        SignManager.getInstance().setRequest(SignAgreementBiz.INSTANCE);
        SmartCallInitHelper.init(this);
        // grey style: pages other than the listed ones go grey when the server's flag says so
        GreyStyleManager.init(this, new DriverGreyStyleFlagRequest(), new DriverGreyStyleFlagStorage(),
                GrayWhitePages.getWhitePages());
        // the assistant's floating window follows the online state from the start
        AssistantWindowManager.getInstance();
        // network SDKs: network state, weak-network grade, NAT64 mapping, verify and feedback
        Teemo.INSTANCE.init(this);
        WeakNet.INSTANCE.init(this, new DetectParams(WEAK_NET_PROBE_HOST), new ObserverParams());
        DNS64.INSTANCE.init(this, DNS64_APOLLO);
        VerifyContext.init(this);
        FeedbackCacheDir.init(this);
        ReceiveFensaLia.INSTANCE.start(new Redirect());
        TrackerHub.init(() -> AppSource.DIDI_DRIVER);
        SafetyGodInitHelper.init(this);
    }
}
