package com.didi.sdk.business.api;

/**
 * The host that requests of the driver API go to (see {@link HostProvider}).
 */
public class RequestHostProvider extends HostProvider {
    private static final RequestHostProvider INSTANCE = new RequestHostProvider();

    public static RequestHostProvider getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return getApiHost();
    }
}
