package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.MapRouterView;

/** The widget of an order on the map page: it keeps the order data bound to it. */
public abstract class OrderWidgetBase {

    protected final MapRouterView.Host host;
    protected OrderTypes.OrderData orderData;

    protected OrderWidgetBase(MapRouterView.Host host) {
        this.host = host;
    }

    protected abstract Object getData();

    public void bindData(OrderTypes.OrderData o) {
        this.orderData = o;
    }

    public abstract void bindData(Object o);
}
