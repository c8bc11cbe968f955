/*
 * Stand-in for the app's push protocol enums (outside code, Wire 1 protobuf).
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Payload types of an app push message (PushMsg.type). */
public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeUnifyReq(1),
    kPushMessageTypeCommonMsgReq(2),
    kPushMessageTypeOrderRealtimeFeeReqV2(3),
    kPushMessageTypeTravelRealtimeFeeReqV2(4),
    kPushMessageTypeDriverMsgPayReq(5),
    kPushMessageTypeSecurityCommonClientCheckReq(6),
    kPushMessageTypeIM(7),
    kPushMessageTypeMapNotifyDriverMsg(8),
    kPushMessageTypeDriverNewOrderComingReq(9),
    kPushMessageTypeDriverOrderCancelledReq(10),
    kPushMessageTypeOspreyOrderStriveFailReq(11),
    kPushMessageTypeOspreyOrderStriveSuccReq(12),
    kPushMessageTypeOspreyOrderStrivedReq(13);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
