package com.didi.sdk.business.core.broadorder.api.common;

import com.didi.sdk.business.api.DebugSwitch;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

public class BroadOrderRequests {

    public static final String PARAM_BROAD_ORDER = "param_serial_broad_order";
    public static final String PARAM_STRIVE_OID = "param_serial_strive_oid";
    public static final String ACTION_VIEW_SHOW = "action_serial_view_show";
    /**
     * Built from DebugSwitch's package name when this class loads, so DebugSwitch must answer by
     * then. The action name then differs per app package.
     */
    public static final String ACTION_STRIVE_SUCCESS = DebugSwitch.getInstance().getPackageName() + ".action_strive_success";
    public static final String ACTION_RECEIVED_VIEW_SHOW = "action_serial_received_view_show";


    /** Grabs the order; the answer is only that the grab was taken, its result comes by queryStriveStatus. */
    public static Object striveOrder(BroadOrder order, NetRequestCallback<String> callback) {
        // Sends order.mOid as "oid" and order.mType as "type". A null order throws
        // NullPointerException before anything is sent.
        return send(new NetRequest.Builder().api("dStriveOrder").param("oid", order.mOid).param("type", order.mType), callback);
    }

    public static Object refuseOrder(BroadOrder order, boolean freeze, NetRequestCallback<BroadOrderRefuseResponse> callback) {
        // freeze goes on the wire as 1 or 0, not as a boolean.
        return send(new NetRequest.Builder().api("dRefuseOrder").param("oid", order.mOid).param("freeze", freeze ? 1 : 0), callback);
    }

    public static Object queryStriveStatus(BroadOrder order, NetRequestCallback<String> callback) {
        return send(new NetRequest.Builder().api("dGetStriveStatus").param("oid", order.mOid), callback);
    }

    public static Object queryOrderInfo(BroadOrderInfo info, NetRequestCallback<String> callback) {
        return send(new NetRequest.Builder().api("dGetOrderInfo").param("oid", info.getOrderId()), callback);
    }

    /**
     * token is the Object returned by one of the request methods here.
     */
    public static void cancelRequest(Object token) {
        NetConfigManager.getInstance().cancelRequest(token);
    }

    /**
     * Returns NetConfigManager's token for this request, which cancelRequest takes.
     */
    private static <T> Object send(NetRequest.Builder builder, NetRequestCallback<T> callback) {
        return NetConfigManager.getInstance().sendRequest(builder.build(), callback);
    }
}
