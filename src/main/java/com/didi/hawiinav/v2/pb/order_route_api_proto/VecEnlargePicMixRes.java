/*
 * Defines the response message for the enlarged-picture call. It carries a required integer ret, a
 * required string msg and an optional byte payload, data. Callers obtain it either from the public
 * constructor or from the Builder, whose build() checks the two required fields first.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class VecEnlargePicMixRes extends Message {

    public static final String DEFAULT_MSG = "";

    public static final Integer            DEFAULT_RET = 0;
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    /**
     * ret and msg are REQUIRED; data is optional, and its declared default is ByteString.EMPTY.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED, type = Datatype.INT32)
    public final Integer            ret;
    @ProtoField(tag = 2, label = Label.REQUIRED, type = Datatype.STRING)
    public final String            msg;
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString  data;

    /**
     * Runs no required-field check, so ret or msg may be null when a message is built this way.
     */
    public VecEnlargePicMixRes(Integer ret, String msg, ByteString data)
    {
        this.ret = ret;
        this.msg = msg;
        this.data = data;
    }

    private VecEnlargePicMixRes(Builder builder) {
        this(builder.ret, builder.msg, builder.data);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof VecEnlargePicMixRes)) return false;
        VecEnlargePicMixRes o = (VecEnlargePicMixRes) obj;
        return equals(ret, o.ret) && equals(msg, o.msg) && equals(data, o.data);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means not yet computed. Example: with
        // ret 0 and msg and data null, the result stays 0, so it is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VecEnlargePicMixRes> {
        public Integer            ret;
        public String            msg;
        public ByteString data;

        public Builder() {
        }

        public Builder(VecEnlargePicMixRes message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.msg = message.msg;
            this.data = message.data;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public VecEnlargePicMixRes build() {
            // build() fails here when ret or msg is unset, before any message object exists.
            checkRequiredFields();
            return new VecEnlargePicMixRes(this);
        }
    }
}
