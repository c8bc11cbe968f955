/*
 * Stand-in for the OneHybrid (Fusion) hybrid SDK (outside SDK): the page container a hybrid module works in.
 */
package com.didi.onehybrid.container;

import android.app.Activity;

public interface HybridableContainer {
    Activity getActivity();
}
