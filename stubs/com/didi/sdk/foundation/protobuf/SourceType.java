/*
 * Stand-in for the app's push protocol enums (outside code, Wire 1 protobuf).
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** The app that reports locations. */
public enum SourceType implements ProtoEnum {
    SourceTypeRalterix(1);

    private final int value;

    SourceType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
