package com.didi.nav.sdk.driver.controller;

/** Told of the driver-status upload's control by the order page (set while the page runs, cleared on release). */
public interface ControlCallback {
}
