/*
 * Stand-in for the push SDK's protocol messages (outside SDK, Wire 1 protobuf).
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/** An app push message: its push id, its payload type (a PushMessageType value) and the payload. */
public final class PushMsg extends Message {
    public static final Long DEFAULT_P_ID = 0L;
    public static final Integer DEFAULT_TYPE = 0;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long p_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString payload;

    public PushMsg(Long p_id, Integer type, ByteString payload) {
        this.p_id = p_id;
        this.type = type;
        this.payload = payload;
    }

    private PushMsg(Builder builder) {
        this(builder.p_id, builder.type, builder.payload);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<PushMsg> {
        public Long p_id;
        public Integer type;
        public ByteString payload;

        public Builder() {
        }

        public Builder(PushMsg message) {
            super(message);
            if (message != null) {
                p_id = message.p_id;
                type = message.type;
                payload = message.payload;
            }
        }

        public Builder p_id(Long p_id) {
            this.p_id = p_id;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public PushMsg build() {
            return new PushMsg(this);
        }
    }
}
