/*
 * Secondary static-order widget: getData exposes the base's orderData as secondary static order
 * data, and untyped bind calls are cast and routed through the typed overload to the base.
 */
package com.didi.nav.sdk.driver.staticorder.secondary;

import com.didi.nav.sdk.driver.order.base.OrderTypes;
import com.didi.nav.sdk.driver.order.base.OrderWidgetBase;
import com.didi.nav.sdk.MapRouterView.Host;

public class SecondaryStaticOrderWidget extends OrderWidgetBase
        implements SecondaryTypes.Callback {

    public SecondaryStaticOrderWidget(Host host) {
        super(host);
    }

    protected SecondaryTypes.StaticOrderData getStaticOrderData() {
        return (SecondaryTypes.StaticOrderData) orderData;
    }

    @Override
    protected Object getData() {
        return getStaticOrderData();
    }

    @Override
    public void bindData(OrderTypes.OrderData o) {
        super.bindData(o);
    }

    @Override
    public void bindData(Object o) {
        // A non-OrderData argument throws ClassCastException here; null passes through.
        bindData((OrderTypes.OrderData) o);
    }
}
