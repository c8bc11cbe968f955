package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey
import com.squareup.wire.Message
import com.squareup.wire.Wire

/**
 * 推送监听：负载为 protobuf 消息，解析为 [getPayloadMsgTypeClazz] 后回调 [onReceived]
 */
abstract class AbsNormalDiPushListener<T : Message> : DiPushListener {

    abstract fun getMsgTypeEnum(): MsgType

    /** The payload type within an app push message, or null when the whole message is the payload. */
    abstract fun getPayloadTypeEnum(): PushMessageType?

    abstract fun getPayloadMsgTypeClazz(): Class<T>

    abstract fun onReceived(wire: Wire, msg: T)

    override fun generateKey(): Long = PushKey.Creator.createPushMsgKey(getMsgTypeEnum().value).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        val payload = payloadOf(response, getPayloadTypeEnum()?.value) ?: return
        val msg = try {
            pushWire.parseFrom(payload, getPayloadMsgTypeClazz())
        } catch (e: Exception) {
            PushLogger.error(javaClass.simpleName, "Failed to parse push payload. ${e.localizedMessage}")
            return
        }
        onReceived(pushWire, msg)
    }
}
