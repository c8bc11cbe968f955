/*
 * Declares the heat map service contract: initialise it with a context, read its map settings, and
 * open the map from a FragmentActivity with navigation info. The open call can optionally take an
 * EventListener for start, stop, close and error, a Listener for success or failure, and a
 * Callback for completion. The @Service annotation marks the interface for lookup through the
 * foundation ProviderLoader, which is how HotMapServiceImpl obtains the real implementation.
 */
package com.didi.sdk.business.core.hotmap.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapConfig;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didichuxing.foundation.provider.annotation.Service;

@Service
public interface HotMapService {

    void init(Context context);

    MapConfig.Settings getSettings();

    void showMap(FragmentActivity activity, MapServiceProvider.NavInfo info);

    void showMapWithCallback(FragmentActivity activity, MapServiceProvider.NavInfo info, EventListener l, Listener listener, Callback callback);

    void showMapWithListener(FragmentActivity activity, MapServiceProvider.NavInfo info, EventListener eventListener, Listener listener);

    interface Callback {
        void onDone();
    }

    interface Listener {
        void onSuccess();

        void onFailure();
    }

    interface EventListener {
        void onStart();

        void onStop();

        void onClose();

        void onError();
    }
}
