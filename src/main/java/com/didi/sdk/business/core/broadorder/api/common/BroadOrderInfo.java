package com.didi.sdk.business.core.broadorder.api.common;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

/**
 * Read-only view of one order as the broad-order API exposes it. Implementations supply every
 * value. This interface holds no state except the constant below.
 */
public interface BroadOrderInfo {

    int TYPE_DEFAULT = 2;

    String getOrderId();

    String getOrderNo();

    int getStatus();

    String getCityName();

    MapServiceProvider.Poi getStartPoi();

    MapServiceProvider.Poi getEndPoi();

    List<MapServiceProvider.Poi> getWaypoints();

    String getDescription();

    int getDuration();

    int getPayType();

    int getCarLevel();

    boolean isStrivable();

    boolean isUrgent();

    boolean isExpired();

    boolean isRental();

    boolean isPooled();

    boolean isFixedPrice();

    boolean isPriority();

    boolean isReserved();

    boolean isScheduled();

    int getRank();

}
