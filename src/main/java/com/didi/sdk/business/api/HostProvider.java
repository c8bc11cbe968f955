package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetConfigManager;

/**
 * The server hosts of the app (placeholders, like those of the app's ServerConfig provider), as base URLs
 * made by {@link NetConfigManager#wrapUrl}, so that the host override setting applies to them.
 */
public class HostProvider {
    /** Path of the driver API on the api host. */
    public static final String DRIVER_V1_PATH = "/biz-api/v1/driver/";

    private static final String API_HOST = "api.rideapp.example";
    private static final String PAY_HOST = "pay.rideapp.example";
    private static final String OMEGA_HOST = "omgup.rideapp.example";
    private static final String MAS_HOST = "mas.rideapp.example";

    private static final HostProvider INSTANCE = new HostProvider();

    protected HostProvider() {
    }

    public static HostProvider getInstance() {
        return INSTANCE;
    }

    public String getApiHost() {
        return NetConfigManager.wrapUrl(API_HOST);
    }

    /** Base URL of the driver API; api names such as "dGetConfig/index" go under it. */
    public String getApiV1DriverUrl() {
        return NetConfigManager.wrapUrl(API_HOST + DRIVER_V1_PATH);
    }

    public String getPayHost() {
        return NetConfigManager.wrapUrl(PAY_HOST);
    }

    public String getOmegaHost() {
        return NetConfigManager.wrapUrl(OMEGA_HOST);
    }

    public String getMasHost() {
        return NetConfigManager.wrapUrl(MAS_HOST);
    }
}
