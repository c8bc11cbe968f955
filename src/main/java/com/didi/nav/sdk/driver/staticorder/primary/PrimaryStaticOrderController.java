/*
 * Primary static-order controller that only forwards the navigation adapter to the shared base and
 * carries the primary marker.
 */
package com.didi.nav.sdk.driver.staticorder.primary;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.order.base.OrderControllerBase;

public class PrimaryStaticOrderController
        extends OrderControllerBase
        implements PrimaryTypes.Marker {

    public PrimaryStaticOrderController(NavigationAdapter adapter) {
        super(adapter);
    }

}
