package com.didi.nav.sdk.driver.order.base;

/** The types an order (primary, secondary static order) shares with its controller and widget. */
public interface OrderTypes {

    /** The data of an order, bound to its widget. */
    interface OrderData {
    }
}
