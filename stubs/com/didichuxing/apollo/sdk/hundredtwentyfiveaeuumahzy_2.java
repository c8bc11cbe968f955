/*
 * Stand-in for the Apollo SDK (outside code): obfuscated name of Apollo. hundredtwentyfiveaeuumahzy(name[, default])
 * is getToggle, hundredtwentyfiveaeuumahzy(listener) adds a cache-loaded or state listener,
 * hundredtwentyfivezwrtbqr(listener) removes a cache-loaded listener.
 */
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.StateChangeObserver;

public class hundredtwentyfiveaeuumahzy_2 extends Apollo {
    public static Toggle hundredtwentyfiveaeuumahzy(String name) {
        return getToggle(name);
    }

    public static Toggle hundredtwentyfiveaeuumahzy(String name, boolean defaultAllow) {
        return getToggle(name, defaultAllow);
    }

    public static void hundredtwentyfiveaeuumahzy(OnCacheLoadedListener listener) {
        addCacheLoadedListener(listener);
    }

    public static void hundredtwentyfiveaeuumahzy(StateChangeObserver observer) {
        addToggleStateChangeListener(observer);
    }

    public static void hundredtwentyfivezwrtbqr(OnCacheLoadedListener listener) {
        removeCacheLoadedListener(listener);
    }
}
