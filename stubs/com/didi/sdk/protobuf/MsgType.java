/*
 * Stand-in for the push SDK's protocol enums (outside SDK, Wire 1 protobuf).
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/** Message types of the long connection. */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(257);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
