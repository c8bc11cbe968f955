package com.peltelin.driver.order_serving.serving.ordercache;

import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.model.OrderI;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.request.ServingRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The serving orders of the app, kept in the serving layer's order manager: the current order, the others,
 * the last one served, and their updates from pushes and from the server; each update is told to the change
 * listeners.
 */
public final class OrderCache {
    private static final OrderCache INSTANCE = new OrderCache();

    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    private OrderCache() {
    }

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    /** The order on the serving page. */
    public NOrderInfo getOrderInfo() {
        OrderI order = ServingManager.getInstance().getOrderManager().getCurrentOrder();
        return order instanceof NOrderInfo ? (NOrderInfo) order : null;
    }

    /** Puts the order in the cache and makes it the current one. */
    public void setOrderInfo(NOrderInfo orderInfo) {
        ServingManager.getInstance().getOrderManager().putOrder(orderInfo);
        ServingManager.getInstance().getOrderManager().setCurrentOrder(orderInfo);
        ServingManager.getInstance().getServingRecord().update(orderInfo);
        notifyChanged();
    }

    public NOrderInfo getOrderInfo(String orderId) {
        OrderI order = ServingManager.getInstance().getOrderManager().getOrderById(orderId);
        return order instanceof NOrderInfo ? (NOrderInfo) order : null;
    }

    public List<NOrderInfo> getServingOrderList() {
        List<NOrderInfo> list = new ArrayList<>();
        for (OrderI order : ServingManager.getInstance().getOrderManager().getOrders()) {
            if (order instanceof NOrderInfo) {
                list.add((NOrderInfo) order);
            }
        }
        return list;
    }

    public NOrderInfo getLastServingOrder() {
        OrderI order = ServingManager.getInstance().getServingRecord().getLastOrder();
        return order instanceof NOrderInfo ? (NOrderInfo) order : null;
    }

    /** A status pushed for an order of the cache. */
    public void update(String orderId, int status) {
        NOrderInfo order = getOrderInfo(orderId);
        if (order != null) {
            order.mStatus = status;
            notifyChanged();
        }
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    private void notifyChanged() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    public void putPlutusData(String orderId, String plutusData) {
        NOrderInfo order = getOrderInfo(orderId);
        if (order != null) {
            order.mPlutusData = plutusData;
        }
    }

    /** Asks the server for the current order again and keeps its answer. */
    public void refresh() {
        NOrderInfo current = getOrderInfo();
        if (current == null) {
            return;
        }
        new ServingRequest().getOrderDetail(current.mOrderId, new NetRequestCallback<ServingRequest.OrderDetailResponse>() {
            @Override
            public void onReceiveResponse(String requestId, ServingRequest.OrderDetailResponse response) {
                if (response != null && response.errno == 0 && response.data != null && response.data.isValid()) {
                    setOrderInfo(response.data);
                }
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse response) {
            }
        });
    }
}
