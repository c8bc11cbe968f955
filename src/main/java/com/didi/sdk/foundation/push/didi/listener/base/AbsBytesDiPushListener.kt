package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey

/**
 * 推送监听：负载为原始字节
 */
abstract class AbsBytesDiPushListener : DiPushListener {

    abstract fun getMsgTypeEnum(): MsgType

    abstract fun getPayloadTypeEnum(): PushMessageType?

    abstract fun onReceived(data: ByteArray)

    override fun generateKey(): Long = PushKey.Creator.createPushMsgKey(getMsgTypeEnum().value).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        onReceived(payloadOf(response, getPayloadTypeEnum()?.value) ?: return)
    }
}
