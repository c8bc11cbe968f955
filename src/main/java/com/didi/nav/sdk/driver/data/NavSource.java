package com.didi.nav.sdk.driver.data;

/** Where an order's navigation comes from: a normal order or a carpool order. */
public enum NavSource {
    NORMAL_NAV(0),
    CAR_POOL_NAV(1);

    private final int value;

    NavSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
