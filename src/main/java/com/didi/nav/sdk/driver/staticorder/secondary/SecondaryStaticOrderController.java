/*
 * Secondary static-order controller that only forwards the navigation adapter to the shared base
 * and carries the secondary marker.
 */
package com.didi.nav.sdk.driver.staticorder.secondary;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.order.base.OrderControllerBase;

public class SecondaryStaticOrderController
        extends OrderControllerBase
        implements SecondaryTypes.Marker {

    public SecondaryStaticOrderController(NavigationAdapter adapter) {
        super(adapter);
    }

}
