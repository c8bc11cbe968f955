package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.api.MapServiceProvider;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A broadcast order as the server sends it. */
public final class BroadOrderData {
    private BroadOrderData() {
    }

    public static class BroadOrderInfo implements com.didi.sdk.business.core.broadorder.api.common.BroadOrderInfo {
        @SerializedName("oid")
        public String orderId;
        @SerializedName("order_no")
        public String orderNo;
        public int status;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("start_poi")
        public MapServiceProvider.Poi startPoi;
        @SerializedName("end_poi")
        public MapServiceProvider.Poi endPoi;
        public List<MapServiceProvider.Poi> waypoints = new ArrayList<>();
        public String description;
        /** Seconds the order may be grabbed in. */
        public int duration;
        @SerializedName("pay_type")
        public int payType;
        @SerializedName("car_level")
        public int carLevel;
        public boolean strivable = true;
        public boolean urgent;
        /** When the broadcast ends, in ms since the epoch. */
        @SerializedName("expire_time")
        public long expireTime;
        public boolean rental;
        public boolean pooled;
        @SerializedName("fixed_price")
        public boolean fixedPrice;
        public boolean priority;
        public boolean reserved;
        public boolean scheduled;
        public int rank;
        @SerializedName("policy_type")
        public int policyType;
        @SerializedName("policy_desc")
        public String policyDesc;

        @Override public String getOrderId() { return orderId; }
        @Override public String getOrderNo() { return orderNo; }
        @Override public int getStatus() { return status; }
        @Override public String getCityName() { return cityName; }
        @Override public MapServiceProvider.Poi getStartPoi() { return startPoi; }
        @Override public MapServiceProvider.Poi getEndPoi() { return endPoi; }
        @Override public List<MapServiceProvider.Poi> getWaypoints() { return waypoints; }
        @Override public String getDescription() { return description; }
        @Override public int getDuration() { return duration; }
        @Override public int getPayType() { return payType; }
        @Override public int getCarLevel() { return carLevel; }
        @Override public boolean isStrivable() { return strivable; }
        @Override public boolean isUrgent() { return urgent; }
        @Override public boolean isExpired() { return expireTime > 0 && System.currentTimeMillis() >= expireTime; }
        @Override public boolean isRental() { return rental; }
        @Override public boolean isPooled() { return pooled; }
        @Override public boolean isFixedPrice() { return fixedPrice; }
        @Override public boolean isPriority() { return priority; }
        @Override public boolean isReserved() { return reserved; }
        @Override public boolean isScheduled() { return scheduled; }
        @Override public int getRank() { return rank; }
    }
}
