/*
 * Int levels, rising from LEVEL_NONE at zero to LEVEL_HIGH.
 */
package com.didi.sdk.business.api.serving.order;

public interface ServingLevel {
    int LEVEL_NONE = 0;
    int LEVEL_LOW = 1;
    int LEVEL_HIGH = 2;
}
