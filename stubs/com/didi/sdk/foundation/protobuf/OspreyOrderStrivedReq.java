/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** An order was grabbed by another driver. (no field of it is read by the app) */
public final class OspreyOrderStrivedReq extends Message {
    public OspreyOrderStrivedReq() {
    }

    private OspreyOrderStrivedReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStrivedReq> {
        public Builder() {
        }

        public Builder(OspreyOrderStrivedReq message) {
            super(message);
        }

        @Override
        public OspreyOrderStrivedReq build() {
            return new OspreyOrderStrivedReq(this);
        }
    }
}
