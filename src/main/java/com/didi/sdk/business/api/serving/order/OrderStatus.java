/*
 * Order state codes as int constants; the values skip numbers rather than running in sequence.
 */
package com.didi.sdk.business.api.serving.order;

public interface OrderStatus {
    int STATE_NEW = 1;
    int STATE_PENDING = 2;
    int STATE_ACCEPTED = 4;
    int STATE_ARRIVED = 5;
    int STATE_TIMEOUT = 7;
    int STATE_CANCELLED = 8;
    int STATE_PAID = 11;
    int STATE_CLOSED = 12;
    int STATE_CREATED = 2011;
}
