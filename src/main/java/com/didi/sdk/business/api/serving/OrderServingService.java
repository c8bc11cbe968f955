package com.didi.sdk.business.api.serving;

/**
 * Order look-ups for modules outside serving (pay pushes, ...): the orders of {@link ServingManager}.
 */
public final class OrderServingService {
    private static final OrderServingService sInstance = new OrderServingService();

    private OrderServingService() {
    }

    public static OrderServingService getInstance() {
        return sInstance;
    }

    public ServingManager.OrderManager getOrderService() {
        return ServingManager.getInstance().getOrderManager();
    }
}
