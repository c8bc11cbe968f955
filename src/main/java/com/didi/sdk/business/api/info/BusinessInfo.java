/*
 * Hands out one shared instance that answers every query about the app, user, device, location and
 * city by forwarding it to an InfoProvider implementation fetched through ProviderLoader when that
 * instance is built. When no implementation was found, each method returns a neutral value
 * instead: null for objects, 0 for ints, 0.0 for coordinates and false for login state.
 */
package com.didi.sdk.business.api.info;

import android.app.Activity;
import android.content.Context;
import com.didichuxing.foundation.provider.ProviderLoader;

public final class BusinessInfo implements InfoProvider {

    // Registered implementation, or null when none is available.
    private final InfoProvider provider = (InfoProvider) ProviderLoader.load(InfoProvider.class).get();

    private BusinessInfo() {
    }

    /**
     * Holder is initialized on the first call, so the instance and its provider lookup are created
     * once and only when first needed; JVM class initialization gives concurrent first callers the
     * same instance.
     */
    public static final BusinessInfo getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final Context getContext() {
        return provider != null ? provider.getContext() : null;
    }

    @Override
    public final String getAppId() {
        return provider != null ? provider.getAppId() : null;
    }

    @Override
    public final String getAppKey() {
        return provider != null ? provider.getAppKey() : null;
    }

    @Override
    public final String getDeviceId() {
        return provider != null ? provider.getDeviceId() : null;
    }

    @Override
    public final String getUserId() {
        return provider != null ? provider.getUserId() : null;
    }

    @Override
    public final String getVersionName() {
        return provider != null ? provider.getVersionName() : null;
    }

    @Override
    public final int getVersionCode() {
        return provider != null ? provider.getVersionCode() : 0;
    }

    @Override
    public final String getChannel() {
        return provider != null ? provider.getChannel() : null;
    }

    @Override
    public final Activity getTopActivity() {
        return provider != null ? provider.getTopActivity() : null;
    }

    @Override
    public final Activity getCurrentActivity() {
        return provider != null ? provider.getCurrentActivity() : null;
    }

    @Override
    public final String getPhone() {
        return provider != null ? provider.getPhone() : null;
    }

    @Override
    public final boolean isLogin() {
        // Short-circuits to false with no provider, so a missing provider reads as logged out.
        return provider != null && provider.isLogin();
    }

    @Override
    public final double getLongitude() {
        // 0.0 is a real coordinate, so this value alone cannot show whether a location exists.
        return provider != null ? provider.getLongitude() : 0.0;
    }

    @Override
    public final double getLatitude() {
        return provider != null ? provider.getLatitude() : 0.0;
    }

    @Override
    public final int getCityId() {
        // Returns 0 both when no provider exists and when the provider reports 0.
        return provider != null ? provider.getCityId() : 0;
    }

    @Override
    public final String getAddress() {
        return provider != null ? provider.getAddress() : null;
    }

    @Override
    public final String getToken() {
        return provider != null ? provider.getToken() : null;
    }

    @Override
    public final String getAppName() {
        return provider != null ? provider.getAppName() : null;
    }

    @Override
    public final com.didi.sdk.business.api.info.CityInfo getCityInfo() {
        return provider != null ? provider.getCityInfo() : null;
    }

    private static final class Holder {
        static final BusinessInfo INSTANCE = new BusinessInfo();
    }
}
