/*
 * Stand-in for the push SDK's protocol messages (outside SDK, Wire 1 protobuf).
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;

/** A binary message sent over the long connection (no field of it is read by the app). */
public final class BinaryMsg extends Message {
    public BinaryMsg() {
    }

    private BinaryMsg(Builder builder) {
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<BinaryMsg> {
        public Builder() {
        }

        public Builder(BinaryMsg message) {
            super(message);
        }

        @Override
        public BinaryMsg build() {
            return new BinaryMsg(this);
        }
    }
}
