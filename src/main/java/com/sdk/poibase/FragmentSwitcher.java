/*
 * Lets callers ask an implementer to show or hide a given Fragment.
 */
package com.sdk.poibase;

import androidx.fragment.app.Fragment;

public interface FragmentSwitcher {
    void showFragment(Fragment fragment);

    void hideFragment(Fragment fragment);
}
