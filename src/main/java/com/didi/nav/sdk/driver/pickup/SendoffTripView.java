package com.didi.nav.sdk.driver.pickup;

import com.didi.nav.sdk.common.navigation.NavigationController;
import com.didi.nav.sdk.driver.order.trip.RouteRequestAdapter;

public class SendoffTripView extends RouteRequestAdapter implements SendoffTripContract.View2 {
    public SendoffTripView(NavigationController navigation) {
        super(navigation);
    }
}
