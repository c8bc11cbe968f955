package com.didi.nav.sdk.driver.data;

/** Where an order's navigation comes from: a normal order or a carpool. */
public enum NavSource {
    NORMAL_NAV(1),
    CAR_POOL_NAV(2);

    private final int value;

    NavSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
