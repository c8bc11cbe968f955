/*
 * Int role codes for an order, with TYPE_NONE as zero.
 */
package com.didi.sdk.business.api.serving.order;

public interface RoleType {
    int TYPE_NONE = 0;
    int TYPE_DRIVER = 1;
    int TYPE_PASSENGER = 2;
}
