/*
 * Parses type-3300 push messages into a TravelCancelModel that carries travel_id and text, and
 * passes it to the callback. The raw payload is logged first. An empty message, a missing
 * travel_id or invalid JSON ends without a callback.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

/**
 * 行程取消push消息监听
 * mType = 3300
 */
class TravelCancelMsgDiPushListener(private val block: (TravelCancelModel) -> Unit) : CommonDiPushListener {
    companion object {
        private const val TAG = "TravelCancelMsgDiPushListener -> "
    }

    override fun onReceived(msg: String?) {
        AppLogger.getLogger().log(TAG, "commonMsgType = ${getTargetMsgType()}, data = $msg")
        parseFromPushMsg(msg)
    }

    override fun getTargetMsgType(): Int = 3300

    private fun parseFromPushMsg(msg: String?) {
        if (StringUtils.isEmpty(msg)) {
            return
        }

        try {
            // Parsed once and reused for both fields.
            val json = JSONObject(msg!!)
            val travelId = json.optString("travel_id")
            val text = json.optString("text")
            // text is read before this check but used only when travel_id is present. A missing
            // text becomes an empty string.
            if (StringUtils.isEmpty(travelId)) {
                return
            }
            block.invoke(TravelCancelModel(travelId, text))
        } catch (e: Exception) {
            // Unlike the other two listeners, no stack trace is printed, so this log line is the
            // only record of the failure.
            AppLogger.getLogger().log(TAG, "parse error")
        }
    }
}
