/*
 * Abstract base for strive-fail pushes carrying OspreyOrderStriveFailReq. The final overrides fix
 * the app push message type together with this payload's enum and class.
 */
package com.didi.sdk.foundation.push.didi.listener.order

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveFailReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

// 抢单失败
abstract class OrderStriveFailListener : AbsNormalDiPushListener<OspreyOrderStriveFailReq>() {
    /**
     * This value is shared by every listener in this package. Only the payload type and class tell
     * them apart.
     */
    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOspreyOrderStriveFailReq
    final override fun getPayloadMsgTypeClazz() = OspreyOrderStriveFailReq::class.java

}
