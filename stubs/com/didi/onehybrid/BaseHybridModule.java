/*
 * Stand-in for the OneHybrid (Fusion) hybrid SDK (outside SDK): the base of a native module that the page's JS
 * calls (methods marked with jsbridge.hundredtwentyfiveyeokfaj); it works in its container.
 */
package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;

public abstract class BaseHybridModule {
    protected final HybridableContainer mHybridContainer;

    public BaseHybridModule(HybridableContainer hybridContainer) {
        mHybridContainer = hybridContainer;
    }
}
