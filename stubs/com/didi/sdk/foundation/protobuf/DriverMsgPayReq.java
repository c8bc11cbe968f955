/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** An order has been paid. */
public final class DriverMsgPayReq extends Message {
    public static final String DEFAULT_OID = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String oid;

    public DriverMsgPayReq(String oid) {
        this.oid = oid;
    }

    private DriverMsgPayReq(Builder builder) {
        this(builder.oid);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverMsgPayReq> {
        public String oid;

        public Builder() {
        }

        public Builder(DriverMsgPayReq message) {
            super(message);
            if (message != null) {
                oid = message.oid;
            }
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        @Override
        public DriverMsgPayReq build() {
            return new DriverMsgPayReq(this);
        }
    }
}
