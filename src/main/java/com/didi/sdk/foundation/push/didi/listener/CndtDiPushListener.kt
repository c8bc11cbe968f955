/*
 * Pins the base listener to CdntSvrDownReq messages decoded as CdntSvrDownReq, with no payload
 * type, so subclasses only supply handling.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.CdntSvrDownReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class CndtDiPushListener : AbsNormalDiPushListener<CdntSvrDownReq>() {
    
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeCdntSvrDownReq

    /**
     * Null here means no inner payload type is selected for this message type.
     */
    final override fun getPayloadTypeEnum(): PushMessageType? = null

    final override fun getPayloadMsgTypeClazz(): Class<CdntSvrDownReq> = CdntSvrDownReq::class.java
}
