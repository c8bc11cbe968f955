/*
 * Stand-in for the app's push protocol enums (outside code, Wire 1 protobuf).
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Message types of the long connection (the same values as the push SDK's MsgType). */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(257),
    kMsgTypeCdntSvrDownReq(513);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
