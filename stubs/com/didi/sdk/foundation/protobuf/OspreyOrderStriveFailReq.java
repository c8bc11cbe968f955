/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Grabbing an order failed. (no field of it is read by the app) */
public final class OspreyOrderStriveFailReq extends Message {
    public OspreyOrderStriveFailReq() {
    }

    private OspreyOrderStriveFailReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveFailReq> {
        public Builder() {
        }

        public Builder(OspreyOrderStriveFailReq message) {
            super(message);
        }

        @Override
        public OspreyOrderStriveFailReq build() {
            return new OspreyOrderStriveFailReq(this);
        }
    }
}
