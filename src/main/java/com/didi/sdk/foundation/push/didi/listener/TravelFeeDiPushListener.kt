/*
 * Pins the base listener to app push messages whose payload type is the V2 realtime travel fee
 * request, decoded as TravelRealtimeFeeReqV2. Subclasses therefore receive only that payload, and
 * the final overrides stop them from changing the selection.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.TravelRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class TravelFeeDiPushListener : AbsNormalDiPushListener<TravelRealtimeFeeReqV2>() {

    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeTravelRealtimeFeeReqV2

    final override fun getPayloadMsgTypeClazz(): Class<TravelRealtimeFeeReqV2> = TravelRealtimeFeeReqV2::class.java
}
