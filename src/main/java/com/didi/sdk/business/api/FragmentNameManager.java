package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Names fragments and activities for analytics: each business module provides a {@link Resolver} for its pages.
 */
public class FragmentNameManager {
    public interface Resolver {
        /** The fragment's name, or null when it is not one of this resolver's pages. */
        String getFragmentTag(Fragment fragment);

        /** The activity's name, or null when it is not one of this resolver's pages. */
        String getActivityTag(Activity activity);
    }
}
