package com.didi.map.sdk.proto.driver;

import com.squareup.wire.ProtoEnum;

/** Where a driver location comes from. */
public enum LocationSource implements ProtoEnum {
    GPS(0),
    NETWORK(1);

    private final int value;

    LocationSource(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
