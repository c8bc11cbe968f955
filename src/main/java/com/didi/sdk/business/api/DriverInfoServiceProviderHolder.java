package com.didi.sdk.business.api;

/**
 * Hands out the app's {@link DriverInfoServiceProvider}.
 */
public final class DriverInfoServiceProviderHolder {

    private DriverInfoServiceProviderHolder() {
    }

    public static DriverInfoServiceProvider getInstance() {
        return DriverInfoService.getInstance();
    }
}
