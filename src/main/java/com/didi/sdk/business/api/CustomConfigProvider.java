package com.didi.sdk.business.api;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Configurations that a build flavour supplies in place of the app's defaults. A flavour registers a
 * {@link Source} in META-INF/services; without one every configuration is null and the app uses its own.
 */
public final class CustomConfigProvider {
    private static final CustomConfigProvider sInstance = new CustomConfigProvider();

    /** What a flavour supplies; null for a configuration it leaves to the app. */
    public interface Source {
        UpgradeManager.UpgradeConfig getUpgradeConfig(Context context);

        TrackConfig getTrackConfig(Context context);
    }

    private final Source source = ServiceLoader.load(Source.class).get();

    private CustomConfigProvider() {
    }

    public static CustomConfigProvider getInstance() {
        return sInstance;
    }

    public UpgradeManager.UpgradeConfig getUpgradeConfig(Context context) {
        return source == null ? null : source.getUpgradeConfig(context);
    }

    public TrackConfig getTrackConfig(Context context) {
        return source == null ? null : source.getTrackConfig(context);
    }
}
