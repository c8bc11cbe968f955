package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import okio.ByteString;

public final class NmeaInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String mMessage;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long mTimeStamp;

    private NmeaInfo(Builder builder) {
        this.mMessage = builder.mMessage;
        this.mTimeStamp = builder.mTimeStamp;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NmeaInfo)) return false;
        NmeaInfo o = (NmeaInfo) other;
        return equals(mMessage, o.mMessage)
                && equals(mTimeStamp, o.mTimeStamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (mMessage != null ? mMessage.hashCode() : 0);
            result = result * 37 + (mTimeStamp != null ? mTimeStamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NmeaInfo> {
        public String mMessage;
        public Long mTimeStamp;

        public Builder() {
        }

        public Builder mMessage(String mMessage) {
            this.mMessage = mMessage;
            return this;
        }

        public Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        @Override
        public NmeaInfo build() {
            return new NmeaInfo(this);
        }
    }
}
