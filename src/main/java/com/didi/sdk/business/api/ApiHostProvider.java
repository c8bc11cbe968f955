package com.didi.sdk.business.api;

/**
 * The app's hosts, under the name the API callers use (see {@link HostProvider}).
 */
public class ApiHostProvider extends HostProvider {
    private static final ApiHostProvider INSTANCE = new ApiHostProvider();

    public static ApiHostProvider getInstance() {
        return INSTANCE;
    }
}
