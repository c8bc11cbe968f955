/*
 * Marker interfaces for the pickup presenter, view and listener; none of them declares methods.
 */
package com.didi.nav.sdk.driver.pickup;

public interface SendoffTripContract {

    interface Presenter {}

    interface View2 {}

    interface Listener {}
}
