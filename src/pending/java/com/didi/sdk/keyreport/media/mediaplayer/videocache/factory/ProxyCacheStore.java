/*
 * Defines lookup, storage and clearing of proxy cache items keyed by URL.
 */
package com.didi.sdk.keyreport.media.mediaplayer.videocache.factory;

import com.didi.sdk.keyreport.media.mediaplayer.videocache.ProxyCacheItem;

public interface ProxyCacheStore {
    ProxyCacheItem get(String url);

    void put(String url, ProxyCacheItem item);

    void clear();
}
