/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** A coordinate-server message. (no field of it is read by the app) */
public final class CdntSvrDownReq extends Message {
    public CdntSvrDownReq() {
    }

    private CdntSvrDownReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<CdntSvrDownReq> {
        public Builder() {
        }

        public Builder(CdntSvrDownReq message) {
            super(message);
        }

        @Override
        public CdntSvrDownReq build() {
            return new CdntSvrDownReq(this);
        }
    }
}
