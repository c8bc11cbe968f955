/*
 * Declares the app, identity, version, session, location and city data an application supplies to
 * this library; BusinessInfo loads one implementation through ProviderLoader and falls back to
 * null or zero values when none exists.
 */
package com.didi.sdk.business.api.info;

import android.app.Activity;
import android.content.Context;
import com.didichuxing.foundation.provider.annotation.ProviderInterface;

@ProviderInterface
public interface InfoProvider {
    Context getContext();

    String getAppId();

    String getAppKey();

    String getDeviceId();

    String getUserId();

    String getVersionName();

    int getVersionCode();

    String getChannel();

    Activity getTopActivity();

    Activity getCurrentActivity();

    String getPhone();

    boolean isLogin();

    double getLongitude();

    double getLatitude();

    int getCityId();

    String getAddress();

    String getToken();

    String getAppName();

    CityInfo getCityInfo();
}
