/*
 * Send-off card view whose only behaviour is the route-request handling it inherits from
 * RouteRequestAdapter, built on a navigation controller.
 */
package com.didi.nav.sdk.driver.sendoff.trip;

import com.didi.nav.sdk.common.navigation.NavigationController;
import com.didi.nav.sdk.driver.order.trip.RouteRequestAdapter;

public class SendoffCardPanel extends RouteRequestAdapter implements SendoffCardContract.View2 {
    public SendoffCardPanel(NavigationController navigation) {
        super(navigation);
    }
}
