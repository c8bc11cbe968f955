package com.didi.sdk.business.api;

/**
 * The request environment (server URLs) for the SDKs that ask for it (see {@link HostProvider}).
 */
public class RequestEnvService extends HostProvider {
    private static final RequestEnvService INSTANCE = new RequestEnvService();

    public static RequestEnvService getInstance() {
        return INSTANCE;
    }
}
