package com.peltelin.driver.order_serving.serving.model;

import android.text.TextUtils;

import com.didi.sdk.business.api.serving.model.OrderI;
import com.didi.sdk.business.api.serving.order.OrderStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An order being served, as the server sends it: id, status, destination, travel and recording flag.
 */
public class NOrderInfo implements OrderI, Serializable {

    /** order_type of a booked (appointment) order. */
    public static final int ORDER_TYPE_APPOINTMENT = 1;

    @SerializedName("oid")
    public String mOrderId;

    @SerializedName("status")
    public int mStatus;

    @SerializedName("order_type")
    public int mOrderType;

    @SerializedName("business_id")
    public int mBusinessId;

    @SerializedName("travel_id")
    public String travelId;

    @SerializedName("from_lat")
    public double mFromLat;

    @SerializedName("from_lng")
    public double mFromLng;

    @SerializedName("from_name")
    public String mFromName;

    @SerializedName("from_address")
    public String mFromAddress;

    @SerializedName("to_lat")
    public double mToLat;

    @SerializedName("to_lng")
    public double mToLng;

    @SerializedName("total_fee")
    public String mTotalFee;

    @SerializedName("plutus_data")
    public String mPlutusData;

    @SerializedName("record_info")
    public RecordInfo mRecordInfo;

    public static class RecordInfo implements Serializable {
        @SerializedName("flag")
        public Integer flag;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mOrderId);
    }

    /** From the driver's accepting the order until the passenger is aboard. */
    public boolean isPickupStatus() {
        return mStatus == OrderStatus.STATE_ACCEPTED || mStatus == OrderStatus.STATE_ARRIVED;
    }

    public boolean isAppointment() {
        return mOrderType == ORDER_TYPE_APPOINTMENT;
    }

    public Integer recordFlag() {
        return mRecordInfo == null ? null : mRecordInfo.flag;
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public int getBusinessId() {
        return mBusinessId;
    }

    @Override
    public String getTravelId() {
        return travelId;
    }
}
