/*
 * Empty callback, static order data and marker types for the primary static-order flow.
 */
package com.didi.nav.sdk.driver.staticorder.primary;

import com.didi.nav.sdk.driver.order.base.OrderTypes;

public interface PrimaryTypes {
    interface Callback {

    }

    interface StaticOrderData extends OrderTypes.OrderData {

    }

    interface Marker {

    }
}
