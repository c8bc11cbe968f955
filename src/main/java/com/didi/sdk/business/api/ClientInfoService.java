package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

import java.util.Locale;

/** Facts about the client sent with requests; the app provides them (@ServiceProvider). */
@ServiceInterface
public interface ClientInfoService {
    String getVersionName();

    String getDeviceId();

    String getVersionCode();

    String getOsVersion();

    String getTimeZone();

    String getLanguage();

    Locale getLocale();

    String getAppLanguage();

    String getNetworkType();
}
