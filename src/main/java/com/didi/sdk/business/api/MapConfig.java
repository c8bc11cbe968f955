package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Set-up types of the map pages. */
public final class MapConfig {
    private MapConfig() {
    }

    /** Settings of a map page provider: the page name it reports for its pages, or null for pages not its own. */
    public interface Settings {
        String getPageName(Activity activity);

        String getPageName(Fragment fragment);
    }
}
