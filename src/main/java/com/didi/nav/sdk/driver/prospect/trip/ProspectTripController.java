/*
 * Route requester that the trip presenter creates lazily, adding nothing beyond
 * RouteRequestAdapter and the Callbacks.Listener type.
 */
package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.nav.sdk.common.navigation.NavigationPresenter;
import com.didi.nav.sdk.driver.order.trip.RouteRequestAdapter;

public class ProspectTripController extends RouteRequestAdapter implements Callbacks.Listener {
    public ProspectTripController(NavigationPresenter presenter) {
        super(presenter);
    }
}
