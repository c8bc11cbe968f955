/*
 * Implements the store as a no-op, so every lookup misses and caching is effectively off.
 */
package com.didi.sdk.keyreport.media.mediaplayer.videocache.factory;

import com.didi.sdk.keyreport.media.mediaplayer.videocache.ProxyCacheItem;

/**
 * Stores nothing.
 */
public class NullProxyCacheStore implements ProxyCacheStore {

    @Override
    public ProxyCacheItem get(String url) {
        // Stays null even right after put, so callers treat each URL as uncached.
        return null;
    }

    @Override
    public void put(String url, ProxyCacheItem item) {
        // do nothing;
    }

    @Override
    public void clear() {
        // do nothing
    }
}
