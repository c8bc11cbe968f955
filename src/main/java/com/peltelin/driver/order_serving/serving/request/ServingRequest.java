package com.peltelin.driver.order_serving.serving.request;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.serving.model.ApplyArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.DBanResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

/**
 * The serving page's requests to the app server.
 */
public class ServingRequest {

    /** Asks whether the driver may report arrival; the answer may hold an intercept to show. */
    public Object applyArrived(String orderId, NetRequestCallback<ApplyArrivedResponse> callback) {
        return NetConfigManager.getInstance().sendRequest(
                new NetRequest.Builder().api("dApplyArrived").param("oid", orderId).build(), callback);
    }

    /** Bans the order's passenger: the driver is not matched with them again. */
    public Object banPassenger(String orderId, NetRequestCallback<DBanResponse> callback) {
        return NetConfigManager.getInstance().sendRequest(
                new NetRequest.Builder().api("dBanPassenger").param("oid", orderId).build(), callback);
    }

    public Object getOrderDetail(String orderId, NetRequestCallback<OrderDetailResponse> callback) {
        return NetConfigManager.getInstance().sendRequest(
                new NetRequest.Builder().api("dGetOrderDetail").param("oid", orderId).build(), callback);
    }

    /** The travel of an order with all its orders (a serial order's passenger is shown from it). */
    public Object getTripInfo(String orderId, String travelId, NetRequestCallback<NTripInfoResponse> callback) {
        return NetConfigManager.getInstance().sendRequest(new NetRequest.Builder().api("dGetTripInfo")
                .param("oid", orderId).param("travel_id", travelId).build(), callback);
    }

    /** The passenger is on board: the order starts charging. */
    public Object beginCharge(String orderId, NetRequestCallback<NOrderBeginChargeResponse> callback) {
        return NetConfigManager.getInstance().sendRequest(
                new NetRequest.Builder().api("dBeginCharge").param("oid", orderId).build(), callback);
    }

    public static class OrderDetailResponse extends BaseNetResponse {
        @SerializedName("data")
        public NOrderInfo data;
    }
}
