package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey

/**
 * 推送监听：负载为 UTF-8 文本
 */
abstract class AbsStringDiPushListener : DiPushListener {

    abstract fun getMsgTypeEnum(): MsgType

    abstract fun getPayloadTypeEnum(): PushMessageType?

    abstract fun onReceived(msg: String)

    override fun generateKey(): Long = PushKey.Creator.createPushMsgKey(getMsgTypeEnum().value).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        val payload = payloadOf(response, getPayloadTypeEnum()?.value) ?: return
        onReceived(String(payload, Charsets.UTF_8))
    }
}
