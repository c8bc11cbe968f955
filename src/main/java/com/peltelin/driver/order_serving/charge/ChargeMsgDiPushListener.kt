/*
 * Receives realtime fee pushes, caches the plutus data per order, and forwards a parsed fee entry
 * to OrderFeeNotifier.
 */
package com.peltelin.driver.order_serving.charge

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.OrderFeeDiPushListener
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.didi.sdk.tools.utils.StringUtils
import com.squareup.wire.Wire
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.service.annotation.PushListenerRegistration

@PushListenerRegistration(DiPushListener::class)
class ChargeMsgDiPushListener : OrderFeeDiPushListener() {

    override fun onReceived(wire: Wire, msg: OrderRealtimeFeeReqV2) {
        val entity = OrderFeeInfo()
        try {
            entity.orderId = Wire.get(msg.oid, "")
            // A missing order id becomes an empty string and ends handling before anything is
            // cached or notified.
            if (StringUtils.isEmpty(entity.orderId)) {
                return
            }
            entity.timestamp = Wire.get(msg.timestamp, OrderRealtimeFeeReqV2.DEFAULT_TIMESTAMP)
            val plutusData = Wire.get(msg.plutus_data, "")
            // Cached even when empty and before the fee is parsed, so a later parse failure does
            // not undo it.
            OrderCache.getInstance().putPlutusData(entity.orderId, plutusData)
            val tottal = Wire.get(msg.total_fee, "")
            // An empty total becomes "0", so the fee is 0.0.
            entity.totalFee = if (StringUtils.isEmpty(tottal)) "0" else tottal!!
            AppLogger.getInstance().info(
                "ChargeMsgDiPushListener ->  getFee >>" + "tottal= " + entity.totalFee + " , OrderID=  "
                        + entity.orderId)
            // A non-numeric total throws here and is caught below, so no notification is sent.
            entity.fee = entity.totalFee.toDouble()
            OrderFeeNotifier.onFeeUpdated(entity)
        } catch (e: Exception) {
            AppLogger.getInstance().error(
                "ChargeMsgDiPushListener -> ", "failed to parse realtime fee. ", e)
        }
    }
}
