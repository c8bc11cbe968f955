/*
 * Handles pay pushes and drops a repeat of the last recorded order ID. onReceived reads the order
 * ID, checks it against the shared static last ID, and records it when the order is known locally.
 * It then dispatches the raw message and tells every registered pay listener that the order was
 * paid.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.PayPushDispatcher
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.ResourceHelper
import com.didichuxing.foundation.service.annotation.PushListenerRegistration
import com.squareup.wire.Wire

/**
 * 处理支付推送：订单号为空或与上次相同时忽略，否则分发推送并通知支付监听者该订单已支付
 */
@PushListenerRegistration(DiPushListener::class)
class BusinessPayPushReceiver : PayDiPushListener() {

    companion object {
        /**
         * Shared by all receiver instances; only refreshLatestOid writes it.
         */
        private var sLastPushPayMsgOid: String = ""

        private fun validOrderId(oid: String?): Boolean {
            return !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, sLastPushPayMsgOid)
        }

        private fun refreshLatestOid(oid: String) {
            val orderServiceProvider = OrderServingService.getInstance().orderService
            // Only locally known orders are remembered, so a repeat push for an unknown order is
            // dispatched again.
            if (orderServiceProvider.getOrderById(oid) != null) {
                sLastPushPayMsgOid = oid
            }
        }

        private fun dispatchGotPaied(oid: String) {
            val tips = ResourceHelper.getString(R.string.has_paied)

            PayServiceProviderImpl.listeners.forEach {
                it.onPayResult(oid, true, tips)
            }
        }
    }

    override fun onReceived(wire: Wire, msg: DriverMsgPayReq) {
        // Wire.get substitutes the empty string when oid is null, and validOrderId then rejects
        // it.
        val oid = Wire.get(msg.oid, "")

        if (validOrderId(oid)) {
            refreshLatestOid(oid)
            PayPushDispatcher.getInstance().dispatch(msg)
            dispatchGotPaied(oid)
        }
    }
}
