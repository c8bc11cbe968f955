package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.serving.model.OrderI;
import com.didi.sdk.business.api.serving.order.OrderStatus;
import com.didi.sdk.business.api.serving.order.ServingProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The orders the driver is serving: the current one, the others waiting, the last served order, and the hitch
 * travel picked. Kotlin callers also use {@code ServingManager.instance}.
 */
public final class ServingManager {
    public static final ServingManager instance = new ServingManager();

    private final OrderManager orderManager = new OrderManager();
    private final TravelService travelService = new TravelService();
    private final ServingRecord servingRecord = new ServingRecord();
    private final ServingHolder servingHolder = new ServingHolder();

    private ServingManager() {
    }

    public static ServingManager getInstance() {
        return instance;
    }

    public OrderManager getOrderManager() {
        return orderManager;
    }

    public TravelService getTravelService() {
        return travelService;
    }

    public ServingRecord getServingRecord() {
        return servingRecord;
    }

    public ServingHolder getServingHolder() {
        return servingHolder;
    }

    /** Whether an order is being served. */
    public boolean isServing() {
        OrderI current = orderManager.getCurrentOrder();
        return current != null && !isFinished(current);
    }

    /** Whether an order other than the current one still waits to be served. */
    public boolean hasPendingOrder() {
        OrderI current = orderManager.getCurrentOrder();
        for (OrderI order : orderManager.getOrders()) {
            if (order != current && !isFinished(order)) {
                return true;
            }
        }
        return false;
    }

    static boolean isFinished(OrderI order) {
        switch (order.getStatus()) {
            case OrderStatus.STATE_TIMEOUT:
            case OrderStatus.STATE_CANCELLED:
            case OrderStatus.STATE_PAID:
            case OrderStatus.STATE_CLOSED:
                return true;
            default:
                return false;
        }
    }

    /** The served orders by id; the current one is the one on screen. */
    public static final class OrderManager {
        private final List<OrderI> orders = new CopyOnWriteArrayList<>();
        private volatile OrderI currentOrder;

        public OrderI getCurrentOrder() {
            return currentOrder;
        }

        /** Makes the order the current one, adding it (or replacing the one of the same id). */
        public void setCurrentOrder(OrderI order) {
            if (order != null) {
                putOrder(order);
            }
            currentOrder = order;
        }

        public void putOrder(OrderI order) {
            OrderI old = getOrderById(order.getOrderId());
            if (old != null) {
                orders.remove(old);
            }
            orders.add(order);
            if (old != null && old == currentOrder) {
                currentOrder = order;
            }
        }

        public void removeOrder(String orderId) {
            OrderI order = getOrderById(orderId);
            if (order != null) {
                orders.remove(order);
                if (order == currentOrder) {
                    currentOrder = null;
                }
            }
        }

        public OrderI getOrderById(String orderId) {
            for (OrderI order : orders) {
                if (order.getOrderId() != null && order.getOrderId().equals(orderId)) {
                    return order;
                }
            }
            return null;
        }

        public List<OrderI> getOrders() {
            return new ArrayList<>(orders);
        }
    }

    /** The hitch (SFC) travel the driver picked, told to the travel listeners. */
    public static final class TravelService {
        public interface TravelListener {
            void onTravelSelected(String itemId, String travelId);
        }

        private final List<TravelListener> listeners = new CopyOnWriteArrayList<>();

        public void selectTravel(String itemId, String travelId) {
            for (TravelListener listener : listeners) {
                listener.onTravelSelected(itemId, travelId);
            }
        }

        public void addListener(TravelListener listener) {
            listeners.add(listener);
        }

        public void removeListener(TravelListener listener) {
            listeners.remove(listener);
        }
    }

    /** The last order that went through serving. */
    public static final class ServingRecord {
        private volatile OrderI lastOrder;

        public void update(OrderI order) {
            lastOrder = order;
        }

        public OrderI getLastOrder() {
            return lastOrder;
        }
    }

    /** The serving page's order, as its provider describes it; null while no serving page is open. */
    public static final class ServingHolder {
        private volatile ServingProvider provider;

        public ServingProvider getProvider() {
            return provider;
        }

        public void setProvider(ServingProvider provider) {
            this.provider = provider;
        }
    }
}
