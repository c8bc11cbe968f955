package com.didi.map.sdk.proto.driver;

import com.squareup.wire.ProtoEnum;

/** Whether the driver app is in the foreground. */
public enum enumAppState implements ProtoEnum {
    Active(0),
    Background(1);

    private final int value;

    enumAppState(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
