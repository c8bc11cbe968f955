package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.squareup.wire.Wire

/**
 * 长连接推送监听：按消息类型注册到 PushClient。
 * The app lists its listeners for the SPI loader (@PushListenerRegistration(DiPushListener::class)); the push
 * service registers each with the push client.
 */
interface DiPushListener : PushKey, PushReceiveListener<ByteArrayPushResponse>

internal val pushWire: Wire by lazy { Wire() }

/**
 * The payload of a message: the whole message when no payload type is given, else the payload of the app
 * push message (PushMsg) when it is of that type (null when it is of another type or unreadable).
 */
internal fun payloadOf(response: ByteArrayPushResponse, payloadType: Int?): ByteArray? {
    if (payloadType == null) {
        return response.originData
    }
    val pushMsg = kotlin.runCatching { pushWire.parseFrom(response.originData, PushMsg::class.java) }.getOrNull()
    if (pushMsg == null || Wire.get(pushMsg.type, PushMsg.DEFAULT_TYPE) != payloadType) {
        return null
    }
    return Wire.get(pushMsg.payload, PushMsg.DEFAULT_PAYLOAD).toByteArray()
}
