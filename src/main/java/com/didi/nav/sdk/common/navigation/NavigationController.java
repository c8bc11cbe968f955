package com.didi.nav.sdk.common.navigation;

/** The navigation of an order's page as its trip views see it: what requests the order's routes. */
public interface NavigationController extends NavigationPresenter {
}
