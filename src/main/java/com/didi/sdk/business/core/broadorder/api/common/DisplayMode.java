package com.didi.sdk.business.core.broadorder.api.common;

/**
 * Plain int constants, not an enum, so any int is accepted where a mode is expected.
 */
public interface DisplayMode {

    int VIEW_1 = 1;
    int VIEW_0 = 0;

}
