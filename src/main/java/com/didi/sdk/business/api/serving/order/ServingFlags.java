/*
 * Int status codes; STATUS_INVALID is the only negative one.
 */
package com.didi.sdk.business.api.serving.order;

public interface ServingFlags {
    int STATUS_INVALID = -2;
    int STATUS_READY = 1;
    int STATUS_ACTIVE = 2;
    int STATUS_PAUSED = 4;
    int STATUS_LIMIT = 1025;
    int STATUS_LEGACY = 2011;
}
