package com.didi.nav.sdk.driver.data.events;

/** Posted when the driver leaves the full-screen navigation: the order page goes back to its light view. */
public class QuitNavEvent {
}
