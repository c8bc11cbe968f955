package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey
import org.json.JSONException
import org.json.JSONObject

/**
 * HH 推送监听：负载为 JSON，类型为 [getHhPushDataType] 的 app push 消息解析为 JSONObject 后回调
 */
abstract class HhAbsNormalDiPushListener : DiPushListener {

    abstract fun getHhPushDataType(): Int

    abstract fun onReceive(data: JSONObject?)

    override fun generateKey(): Long =
        PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        val payload = payloadOf(response, getHhPushDataType()) ?: return
        val json = try {
            JSONObject(String(payload, Charsets.UTF_8))
        } catch (e: JSONException) {
            // a protobuf payload, for the listeners of the other flavour
            return
        }
        onReceive(json)
    }
}
