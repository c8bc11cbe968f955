/*
 * Logs each incoming type-303 push with its raw payload, then extracts the order id and passes it
 * to the callback as an OrderPaidModel. An empty message, a missing oid or unparseable JSON ends
 * without a callback. Parse errors are logged under TAG.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

/**
 * 订单支付push监听
 * mType = 303
 */
class OrderPayMsgDiPushListener(private val block: (OrderPaidModel) -> Unit) : CommonDiPushListener {
    companion object {
        private const val TAG = "OrderPayMsgDiPushListener -> "
    }

    override fun onReceived(msg: String?) {
        // Logging runs before any check, so empty or malformed payloads are still recorded.
        AppLogger.getLogger().log(TAG, "commonMsgType = ${getTargetMsgType()}, data = $msg")
        parseFromPushMsg(msg)
    }

    override fun getTargetMsgType(): Int = 303

    private fun parseFromPushMsg(msg: String?) {
        if (StringUtils.isEmpty(msg)) {
            return
        }

        try {
            // If msg were null here, the NullPointerException from !! would be caught below like a
            // JSON error.
            val oid = JSONObject(msg!!).optString("oid")
            if (StringUtils.isEmpty(oid)) {
                return
            }
            // Only orderId is passed; the payload's other fields are ignored.
            block.invoke(OrderPaidModel(orderId = oid))
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppLogger.getLogger().log(TAG, "parse error")
        }
    }
}
