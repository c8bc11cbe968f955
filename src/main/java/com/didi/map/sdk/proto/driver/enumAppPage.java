package com.didi.map.sdk.proto.driver;

import com.squareup.wire.ProtoEnum;

/** The page of the driver app the map shows. */
public enum enumAppPage implements ProtoEnum {
    LightNavi(0),
    FullNavi(1),
    Others(2);

    private final int value;

    enumAppPage(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
