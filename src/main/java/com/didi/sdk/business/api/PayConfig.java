package com.didi.sdk.business.api;

/**
 * Configuration of the pay component.
 */
public final class PayConfig {

    private PayConfig() {
    }

    /** What the pay component asks the app for. */
    public interface Provider {
        String getToken();

        String getAppId();

        String getHost();

        int getSourceType();
    }
}
