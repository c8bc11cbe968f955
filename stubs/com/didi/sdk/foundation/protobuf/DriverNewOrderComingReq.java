/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** A new order for the driver. (no field of it is read by the app) */
public final class DriverNewOrderComingReq extends Message {
    public DriverNewOrderComingReq() {
    }

    private DriverNewOrderComingReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverNewOrderComingReq> {
        public Builder() {
        }

        public Builder(DriverNewOrderComingReq message) {
            super(message);
        }

        @Override
        public DriverNewOrderComingReq build() {
            return new DriverNewOrderComingReq(this);
        }
    }
}
