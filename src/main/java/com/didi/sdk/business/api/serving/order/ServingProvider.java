/*
 * Read-only contract for an order being served: it adds getters and yes/no checks on top of the IM
 * and order-info views it extends. One implementing object can therefore be handed to code that
 * expects any of the three.
 */
package com.didi.sdk.business.api.serving.order;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderInfoProvider;

import java.util.List;

public interface ServingProvider extends IMServiceProvider.IMOrderInfo, OrderInfoProvider.OrderInfo {

    /**
     * STATE_ENABLED and MODE_SINGLE share the value 1, so a bare int can't tell them apart.
     */
    int STATE_DISABLED = 0;
    int STATE_ENABLED = 1;
    int MODE_SINGLE = 1;

    boolean isFirstLoad();

    boolean isDispatching();

    boolean isCanceled();

    MapServiceProvider.Poi getStartPoi();

    boolean isPaid();

    boolean isExpired();

    boolean isRouteChanged();

    boolean isMultiOrder();

    String getOrderTitle();

    boolean isTipEnabled();

    String getTravelId();

    int getStatusCode();

    boolean isSafetyMode();

    /**
     * Redeclared from an extended interface with the same signature.
     */
    @Override
    int getOrderStatus();

    boolean isWaitingConfirm();

    boolean isCarpool();

    int getPassengerCount();

    List<MapServiceProvider.Poi> getPoiList();

    boolean isHighlighted();

    boolean isBubbleShown();

    boolean isPreOrder();

    boolean isCountdownShown();

    String getServiceName();

    MapServiceProvider.Poi getEndPoi();

    @Override
    int getOrderType();

    boolean isPreFinished();

    boolean isVisible();

    boolean isReserved();

    boolean isRefundable();

    boolean isOverTime();

}
