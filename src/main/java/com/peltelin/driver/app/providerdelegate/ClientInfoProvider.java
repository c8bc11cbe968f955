/*
 * Answers client-environment queries for the SDK by handing each one to an existing helper. App
 * version, device id and network type use the Context held by ActivityTracker. OS version and time
 * zone come from context-free utilities, and language and locale come from the LanguageManager
 * singleton. The class keeps no state of its own, so each call reads the current value at the
 * moment it is made.
 */
package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.ClientInfoService;
import com.didi.sdk.tools.utils.DeviceUtils;
import com.didi.sdk.tools.utils.NetworkUtils;
import com.didi.sdk.tools.utils.TimeUtils;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.didichuxing.security.safecollector.SafeCollector;
import com.peltelin.driver.other.lang.LanguageManager;

import java.util.Locale;

@ServiceProvider(value = ClientInfoService.class)
public class ClientInfoProvider implements ClientInfoService {

    @Override
    public String getVersionName() {
        return SafeCollector.getVersionName(ActivityTracker.getInstance().getContext());
    }

    @Override
    public String getDeviceId() {
        return DeviceUtils.Device.getDeviceId(ActivityTracker.getInstance().getContext());
    }

    @Override
    public String getVersionCode() {
        return SafeCollector.getVersionCode(ActivityTracker.getInstance().getContext());
    }

    @Override
    public String getOsVersion() {
        return SafeCollector.getOsVersion();
    }

    @Override
    public String getTimeZone() {
        return TimeUtils.getCurrentTimeZone();
    }

    @Override
    public String getLanguage() {
        return LanguageManager.getInstance().getLanguage();
    }

    @Override
    public Locale getLocale() {
        return LanguageManager.getInstance().getLocale();
    }

    /**
     * Returns the same value as getLanguage, so the app language and the language can never differ
     * here.
     */
    @Override
    public String getAppLanguage() {
        return LanguageManager.getInstance().getLanguage();
    }

    @Override
    public String getNetworkType() {
        return NetworkUtils.getNetworkType(ActivityTracker.getInstance().getContext());
    }
}
