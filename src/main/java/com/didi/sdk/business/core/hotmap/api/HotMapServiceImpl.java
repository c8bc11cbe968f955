/*
 * Provides a single facade instance that forwards each HotMapService call to the implementation
 * returned by ProviderLoader. The lookup happens once, when the instance is built. If the loaded
 * value is null, every void method does nothing and getSettings returns null. Callers reach the
 * facade through getInstance, because the constructor is private.
 */
package com.didi.sdk.business.core.hotmap.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapConfig;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didichuxing.foundation.provider.ProviderLoader;

public final class HotMapServiceImpl implements HotMapService {

    /**
     * Resolved once in the field initializer, so a provider registered after the singleton is
     * created is never picked up.
     */
    private final HotMapService service = ProviderLoader.load(HotMapService.class).get();

    private HotMapServiceImpl(){}

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * guarantees that this happens exactly once, even with concurrent callers.
     */
    private static final class SingletonHolder {
        static final HotMapServiceImpl INSTANCE = new HotMapServiceImpl();
    }

    public static final HotMapServiceImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化实现
     */
    @Override
    public final void init(Context c) {
        // Guards against a missing provider, so initialisation is skipped instead of throwing.
        if (service != null) {
            service.init(c);
        }
    }

    @Override
    public final MapConfig.Settings getSettings() {
        // Callers must handle a null result when no provider was loaded.
        return (service != null) ? service.getSettings() : null;
    }

    @Override
    public final void showMap(FragmentActivity activity, MapServiceProvider.NavInfo info) {
        if (service != null) {
            service.showMap(activity, info);
        }
    }

    @Override
    public final void showMapWithListener(FragmentActivity activity, MapServiceProvider.NavInfo info, EventListener eventListener, Listener listener) {
        if (service != null) {
            service.showMapWithListener(activity, info, eventListener, listener);
        }
    }

    @Override
    public final void showMapWithCallback(FragmentActivity activity, MapServiceProvider.NavInfo info, EventListener eventListener, Listener listener, Callback callback) {
        // Forwards all three listener arguments unchanged; whether and when they fire depends on
        // the loaded implementation.
        if (service != null) {
            service.showMapWithCallback(activity, info, eventListener, listener, callback);
        }
    }
}
