package com.didi.sdk.business.core.broadorder.api.common;

/**
 * Plain int constants, so any other int is not rejected where a state is expected.
 */
public interface OrderState {

    int STATE_3              = 3;
    int STATE_4              = 4;

}
