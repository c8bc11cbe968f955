package com.didi.nav.sdk.common.pb.yawreason;

import com.squareup.wire.ProtoEnum;

/**
 * 上报端的系统类型
 */
public enum enumOSType implements ProtoEnum {
    Android(0),
    IOS(1);

    private final int value;

    enumOSType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
