/*
 * Abstract base for strive-success pushes carrying OspreyOrderStriveSuccReq. Its message type,
 * payload enum and payload class are fixed, and subclasses cannot override them.
 */
package com.didi.sdk.foundation.push.didi.listener.order

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

// 抢单成功
abstract class OrderStriveSucceedListener : AbsNormalDiPushListener<OspreyOrderStriveSuccReq>() {
    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq
    /**
     * The payload enum and the payload class below must both name the strive-success request, or
     * the pairing no longer matches.
     */
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq
    final override fun getPayloadMsgTypeClazz() = OspreyOrderStriveSuccReq::class.java

}
