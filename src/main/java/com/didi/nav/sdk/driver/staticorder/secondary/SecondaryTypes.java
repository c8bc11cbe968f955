/*
 * Empty callback, static order data and marker types for the secondary static-order flow.
 */
package com.didi.nav.sdk.driver.staticorder.secondary;

import com.didi.nav.sdk.driver.order.base.OrderTypes;

public interface SecondaryTypes {
    interface Callback {

    }

    interface StaticOrderData extends OrderTypes.OrderData {

    }

    interface Marker {

    }
}
