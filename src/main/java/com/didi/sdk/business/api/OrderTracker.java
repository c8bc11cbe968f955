package com.didi.sdk.business.api;

import java.util.LinkedHashSet;

/**
 * Remembers the orders the driver has acted on (the last {@value #MAX_ORDERS}), so that a later push about
 * one of them can be told apart.
 */
public class OrderTracker {
    private static final int MAX_ORDERS = 50;
    private static final OrderTracker INSTANCE = new OrderTracker();

    private final LinkedHashSet<String> orderIds = new LinkedHashSet<>();

    public static OrderTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String oid) {
        if (oid == null || oid.isEmpty()) {
            return;
        }
        orderIds.remove(oid);
        orderIds.add(oid);
        if (orderIds.size() > MAX_ORDERS) {
            orderIds.remove(orderIds.iterator().next());
        }
        AppLogger.getInstance().info("OrderTracker", "record " + oid);
    }
}
