package com.didi.nav.sdk.driver.carpool;

import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;

/** The carpool trip page: its presenter listens to the page as any order's does; its view plays orders. */
public interface CarpoolTripContract {

    interface TripListener extends BaseOrderContract.TripListener {
    }

    /** The carpool's order view, with the map page's play-order state (its host). */
    interface PlayOrderHost extends BaseOrderContract.OrderView {
        /** Orders play by themselves when the carpool has no passenger points to route through. */
        void setAutoPlay(boolean autoPlay);
    }
}
