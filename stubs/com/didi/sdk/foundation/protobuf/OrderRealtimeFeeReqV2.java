/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Realtime fee of an order in service. */
public final class OrderRealtimeFeeReqV2 extends Message {
    public static final String DEFAULT_OID = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_PLUTUS_DATA = "";
    public static final String DEFAULT_TOTAL_FEE = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String oid;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String plutus_data;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String total_fee;

    public OrderRealtimeFeeReqV2(String oid, Long timestamp, String plutus_data, String total_fee) {
        this.oid = oid;
        this.timestamp = timestamp;
        this.plutus_data = plutus_data;
        this.total_fee = total_fee;
    }

    private OrderRealtimeFeeReqV2(Builder builder) {
        this(builder.oid, builder.timestamp, builder.plutus_data, builder.total_fee);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OrderRealtimeFeeReqV2> {
        public String oid;
        public Long timestamp;
        public String plutus_data;
        public String total_fee;

        public Builder() {
        }

        public Builder(OrderRealtimeFeeReqV2 message) {
            super(message);
            if (message != null) {
                oid = message.oid;
                timestamp = message.timestamp;
                plutus_data = message.plutus_data;
                total_fee = message.total_fee;
            }
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder plutus_data(String plutus_data) {
            this.plutus_data = plutus_data;
            return this;
        }

        public Builder total_fee(String total_fee) {
            this.total_fee = total_fee;
            return this;
        }

        @Override
        public OrderRealtimeFeeReqV2 build() {
            return new OrderRealtimeFeeReqV2(this);
        }
    }
}
