/*
 * Abstract base for new-order-coming pushes, typed on DriverNewOrderComingReq. The final overrides
 * bind it to one message type, payload type and payload class, so subclasses cannot change that
 * binding.
 */
package com.didi.sdk.foundation.push.didi.listener.order

import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class DriverNewOrderComingListener : AbsNormalDiPushListener<DriverNewOrderComingReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeDriverNewOrderComingReq
    /**
     * Returns the class of the generic argument, so the payload class and the type parameter stay
     * in step.
     */
    final override fun getPayloadMsgTypeClazz() = DriverNewOrderComingReq::class.java

}
