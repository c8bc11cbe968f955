package com.didi.nav.sdk.common.utils;

/**
 * The leg of the order being navigated: to the passenger (pickup) or to the destination (send-off).
 */
public enum TripTypeEnum {
    PICKUP,
    SENDOFF
}
