/*
 * Stand-in for the Apollo SDK (outside code): told once the toggle store is ready (Apollo.init).
 */
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {
    void onCacheAlreadyLoaded();
}
