package com.didi.sdk.business.core.broadorder.api.common;

/**
 * ON is 1 and OFF is 0. These are plain ints, so other values are not rejected.
 */
public interface SwitchState {

    int ON  = 1;
    int OFF = 0;

}
