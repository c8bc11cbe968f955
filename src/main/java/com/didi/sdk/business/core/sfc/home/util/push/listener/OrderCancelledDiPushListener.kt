/*
 * Turns a type-13 push message into an OrderCancelModel and hands it to the callback given at
 * construction. Messages without an oid are dropped. Any parse exception is caught and logged, so
 * it never reaches the caller.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

/**
 * 订单取消监听
 * mType = 13
 */
class OrderCancelledDiPushListener(private val block: (OrderCancelModel) -> Unit) : CommonDiPushListener {
    companion object {
        private const val TAG = "OrderCancelledDiPushListener -> "
    }

    override fun onReceived(msg: String?) {
        if (StringUtils.isEmpty(msg)) {
            return
        }
        try {
            // optString returns an empty string when oid is absent, so such a message stops here
            // and the callback never runs.
            val oid = JSONObject(msg).optString("oid")
            if (StringUtils.isEmpty(oid)) {
                return
            }
            // Only oid is required; a missing text or tts becomes an empty string in the model.
            val text = JSONObject(msg).optString("text")
            val tts = JSONObject(msg).optString("tts")
            block.invoke(OrderCancelModel(oid, text, tts))
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Invalid JSON lands here after its stack trace is printed, and no model is delivered.
            AppLogger.getLogger().log(TAG, "parse passenger cancel err")
        }
    }

    override fun getTargetMsgType(): Int = 13
}
