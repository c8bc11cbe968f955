package com.didi.sdk.business.core.broadorder.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a grab-status query: {"errno":0,"data":{"oid":..,"strive_status":..,"msg":..}}. */
public class BroadOrderStriveResult {
    public int errno;
    public Data data;

    public static class Data {
        public String oid;
        @SerializedName("strive_status")
        public int striveStatus;
        public String msg;
    }

    public BroadOrderStriveResult() {
    }

    /** A cancelled result of the order, made here (the order expired before an answer came). */
    public BroadOrderStriveResult(String orderId) {
        data = new Data();
        data.oid = orderId;
        data.striveStatus = 3;
    }

    /** The result, or null when the answer is not one. */
    public static BroadOrderStriveResult parse(String json) {
        try {
            BroadOrderStriveResult result = new Gson().fromJson(json, BroadOrderStriveResult.class);
            return result == null || result.errno != 0 || result.data == null ? null : result;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String getOrderID() {
        return data.oid;
    }

    public void setOrderID(String orderId) {
        data.oid = orderId;
    }

    public StriveOrderResultCode getStriveOrderResultCode() {
        return StriveOrderResultCode.of(data.striveStatus);
    }
}
