/*
 * Abstract base for order-cancelled pushes, typed on DriverOrderCancelledReq. Subclasses inherit a
 * fixed message type, payload type and payload class that they cannot override.
 */
package com.didi.sdk.foundation.push.didi.listener.order

import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderCancelledListener : AbsNormalDiPushListener<DriverOrderCancelledReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeDriverOrderCancelledReq
    /**
     * Must stay the class of the generic argument so the declared payload matches the listener's
     * type parameter.
     */
    final override fun getPayloadMsgTypeClazz() = DriverOrderCancelledReq::class.java

}
