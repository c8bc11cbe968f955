/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** A security check command. (no field of it is read by the app) */
public final class SecurityCommonClientCheckReq extends Message {
    public SecurityCommonClientCheckReq() {
    }

    private SecurityCommonClientCheckReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<SecurityCommonClientCheckReq> {
        public Builder() {
        }

        public Builder(SecurityCommonClientCheckReq message) {
            super(message);
        }

        @Override
        public SecurityCommonClientCheckReq build() {
            return new SecurityCommonClientCheckReq(this);
        }
    }
}
