/*
 * Abstract base for order-striven pushes carrying OspreyOrderStrivedReq. The three final overrides
 * pin its message type, payload enum and payload class.
 */
package com.didi.sdk.foundation.push.didi.listener.order

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

// 订单被抢
abstract class OrderStrivenListener : AbsNormalDiPushListener<OspreyOrderStrivedReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOspreyOrderStrivedReq
    /**
     * The class of the generic argument, which keeps the payload class and the listener's type in
     * step.
     */
    final override fun getPayloadMsgTypeClazz() = OspreyOrderStrivedReq::class.java
}
