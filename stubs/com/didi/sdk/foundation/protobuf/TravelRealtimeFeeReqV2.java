/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Realtime fee of a travel. (no field of it is read by the app) */
public final class TravelRealtimeFeeReqV2 extends Message {
    public TravelRealtimeFeeReqV2() {
    }

    private TravelRealtimeFeeReqV2(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TravelRealtimeFeeReqV2> {
        public Builder() {
        }

        public Builder(TravelRealtimeFeeReqV2 message) {
            super(message);
        }

        @Override
        public TravelRealtimeFeeReqV2 build() {
            return new TravelRealtimeFeeReqV2(this);
        }
    }
}
