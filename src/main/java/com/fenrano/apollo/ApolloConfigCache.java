/*
 * Looks up ApolloSdk configs by key through DefaultApolloProvider and can store them in a map
 * shared by every instance. It tells an optional listener the first time each instance resolves a
 * given key. getConfig(key) uses the cache. The other two lookups always query the provider and
 * neither read nor write the cache.
 */
package com.fenrano.apollo;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloConfig;

import java.util.HashMap;

public class ApolloConfigCache {
    private static final ApolloProvider defaultProvider = new DefaultApolloProvider();
    private static HashMap<String, ApolloConfig> configCache = null;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private Listener listener;

    private HashMap<String, Boolean> reportedKeys = new HashMap<>();

    public ApolloConfig getConfig(String key) {
        return resolveConfig(key, false, true);
    }

    public ApolloConfig getConfigWithoutCache(String key) {
        return getConfig(key, false);
    }

    public ApolloConfig getConfig(String key, boolean forceUpdate) {
        return resolveConfig(key, forceUpdate, false);
    }

    private ApolloConfig resolveConfig(String key, boolean forceUpdate, boolean isCacheEnabled) {
        // The shared cache is created lazily on the first lookup by any instance.
        if (configCache == null) {
            configCache = new HashMap<>();
        }

        ApolloConfig config = null;
        // The [cache] or [apollo] prefix shows the listener where the config came from.
        String resolveStyle = "";
        if (isCacheEnabled) {
            resolveStyle = "[cache]";
            config = configCache.get(key);
        }

        if (config == null) {
            resolveStyle = "[apollo]";
            config = defaultProvider.getConfig(key, forceUpdate);
            if (isCacheEnabled) {
                // A null result is stored too, but get then returns null again, so the key is
                // queried again next time.
                configCache.put(key, config);
            }
        }

        // each key is reported to the listener only once
        if (listener != null && config != null && !TextUtils.isEmpty(key) && reportedKeys.get(key) == null) {
            reportedKeys.put(key, true);
            listener.onConfigResolved(key, resolveStyle + config.getValue().toString());
        }
        return config;
    }

    public interface Listener {
        void onConfigResolved(String key, String value);
    }
}
