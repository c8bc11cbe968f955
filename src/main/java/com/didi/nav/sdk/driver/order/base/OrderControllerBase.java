package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.common.NavigationAdapter;

/** The controller of an order: it drives the navigation through the page's adapter. */
public abstract class OrderControllerBase {

    protected final NavigationAdapter adapter;

    protected OrderControllerBase(NavigationAdapter adapter) {
        this.adapter = adapter;
    }

    public NavigationAdapter getAdapter() {
        return adapter;
    }
}
