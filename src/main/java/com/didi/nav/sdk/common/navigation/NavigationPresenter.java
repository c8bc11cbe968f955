package com.didi.nav.sdk.common.navigation;

/** The navigation presenter as an order's controller sees it: what requests the order's routes. */
public interface NavigationPresenter extends RouteRequester {
}
