/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Grabbing an order succeeded. (no field of it is read by the app) */
public final class OspreyOrderStriveSuccReq extends Message {
    public OspreyOrderStriveSuccReq() {
    }

    private OspreyOrderStriveSuccReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveSuccReq> {
        public Builder() {
        }

        public Builder(OspreyOrderStriveSuccReq message) {
            super(message);
        }

        @Override
        public OspreyOrderStriveSuccReq build() {
            return new OspreyOrderStriveSuccReq(this);
        }
    }
}
