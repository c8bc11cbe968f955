package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import okio.ByteString;

public final class SlopeDataInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer mSlopeStatus;

    private SlopeDataInfo(Builder builder) {
        this.mTimeStamp = builder.mTimeStamp;
        this.mSlopeStatus = builder.mSlopeStatus;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SlopeDataInfo)) return false;
        SlopeDataInfo o = (SlopeDataInfo) other;
        return equals(mTimeStamp, o.mTimeStamp)
                && equals(mSlopeStatus, o.mSlopeStatus);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (mTimeStamp != null ? mTimeStamp.hashCode() : 0);
            result = result * 37 + (mSlopeStatus != null ? mSlopeStatus.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SlopeDataInfo> {
        public Long mTimeStamp;
        public Integer mSlopeStatus;

        public Builder() {
        }

        public Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        public Builder mSlopeStatus(Integer mSlopeStatus) {
            this.mSlopeStatus = mSlopeStatus;
            return this;
        }

        @Override
        public SlopeDataInfo build() {
            return new SlopeDataInfo(this);
        }
    }
}
