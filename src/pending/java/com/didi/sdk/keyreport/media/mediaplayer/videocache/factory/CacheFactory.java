/*
 * Returns a context-backed cache store when given a context, otherwise a store that keeps nothing.
 */
package com.didi.sdk.keyreport.media.mediaplayer.videocache.factory;

import android.content.Context;

public class CacheFactory {

    public static ProxyCacheStore create(Context appContext) {
        return new ContextProxyCacheStore(appContext);
    }

    public static ProxyCacheStore create() {
        return new NullProxyCacheStore();
    }
}
