package com.didi.nav.sdk.driver.data.event;

/** The driver asked for the navigation's detail (the choice of navigation for the order). */
public class NavDetailEvent {
}
