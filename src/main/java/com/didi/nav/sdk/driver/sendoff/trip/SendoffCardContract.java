/*
 * Marker interfaces for the send-off card presenter, view and callback; none of them declares
 * methods.
 */
package com.didi.nav.sdk.driver.sendoff.trip;

public interface SendoffCardContract {

    interface Presenter {}

    interface View2 {}

    interface Callback {}
}
