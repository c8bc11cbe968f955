package com.didi.nav.sdk.driver.pickup;

import com.didi.nav.sdk.common.navigation.NavigationController;
import com.didi.nav.sdk.driver.order.trip.RouteRequestAdapter;

public class SendoffTripView extends RouteRequestAdapter implements SendoffTripContract.View2 {
    /** The navigation line is drawn over the order's route (set when the pickup page shows). */
    private static volatile boolean naviLineDrawn;

    /**
     * The flag is static, so one value is shared by every instance; volatile makes a write visible
     * to readers on other threads.
     */
    public static void setNaviLineDrawn(boolean drawn) {
        naviLineDrawn = drawn;
    }

    public static boolean isNaviLineDrawn() {
        return naviLineDrawn;
    }

    public SendoffTripView(NavigationController navigation) {
        super(navigation);
    }
}
