package com.didi.sdk.business.api;

/**
 * The server-config service: fetches the app's dynamic configuration. Implemented by
 * {@link DynamicConfigCenter}.
 */
public interface ConfigServiceProvider {

    /** Fetches the configuration again; the listener (may be null) hears how it went. */
    void fetchConfig(Listeners.ConfigListener listener);

    String getConfig(String key, String defaultValue);

    interface Listeners {
        interface ConfigListener {
            void onConfigFetched(boolean success);
        }
    }
}
