package com.didi.nav.sdk.driver.xorder;

/**
 * An order view of an order navigated by a third-party navigation app.
 */
public interface XOrderView {
}
