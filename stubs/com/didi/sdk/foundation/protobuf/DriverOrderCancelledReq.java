/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** An order was cancelled. (no field of it is read by the app) */
public final class DriverOrderCancelledReq extends Message {
    public DriverOrderCancelledReq() {
    }

    private DriverOrderCancelledReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverOrderCancelledReq> {
        public Builder() {
        }

        public Builder(DriverOrderCancelledReq message) {
            super(message);
        }

        @Override
        public DriverOrderCancelledReq build() {
            return new DriverOrderCancelledReq(this);
        }
    }
}
