package com.didi.sdk.business.api.serving;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Entry to the serving module's page names for page tracking. The serving module registers its
 * {@link PageNameProvider} in META-INF/services; without one no page is named (null).
 */
public final class ServingApiProxy {
    private static final ServingApiProxy sInstance = new ServingApiProxy();

    public interface PageNameProvider {
        String getPageName(Activity activity);

        String getPageName(Fragment fragment);
    }

    private final PageNameProvider pageNameProvider;

    private ServingApiProxy() {
        PageNameProvider provider = ServiceLoader.load(PageNameProvider.class).get();
        pageNameProvider = provider != null ? provider : new PageNameProvider() {
            @Override
            public String getPageName(Activity activity) {
                return null;
            }

            @Override
            public String getPageName(Fragment fragment) {
                return null;
            }
        };
    }

    public static ServingApiProxy getInstance() {
        return sInstance;
    }

    public PageNameProvider getPageNameProvider() {
        return pageNameProvider;
    }
}
