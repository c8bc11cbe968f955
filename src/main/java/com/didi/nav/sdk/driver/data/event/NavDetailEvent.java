package com.didi.nav.sdk.driver.data.event;

/** The driver asks for the navigation settings (detail) page. */
public class NavDetailEvent {
}
