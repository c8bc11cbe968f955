package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import okio.ByteString;

public final class GnssClockInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double mBiasNanos;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double mBiasUncertaintyNanos;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double mDriftNanosPerSecond;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double mDriftUncertaintyNanosPerSecond;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long mFullBiasNanos;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer mHardwareClockDiscontinuityCount;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer mLeapSecond;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long mTimeNanos;

    @ProtoField(tag = 9, type = Message.Datatype.DOUBLE)
    public final Double mTimeUncertaintyNanos;

    private GnssClockInfo(Builder builder) {
        this.mBiasNanos = builder.mBiasNanos;
        this.mBiasUncertaintyNanos = builder.mBiasUncertaintyNanos;
        this.mDriftNanosPerSecond = builder.mDriftNanosPerSecond;
        this.mDriftUncertaintyNanosPerSecond = builder.mDriftUncertaintyNanosPerSecond;
        this.mFullBiasNanos = builder.mFullBiasNanos;
        this.mHardwareClockDiscontinuityCount = builder.mHardwareClockDiscontinuityCount;
        this.mLeapSecond = builder.mLeapSecond;
        this.mTimeNanos = builder.mTimeNanos;
        this.mTimeUncertaintyNanos = builder.mTimeUncertaintyNanos;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GnssClockInfo)) return false;
        GnssClockInfo o = (GnssClockInfo) other;
        return equals(mBiasNanos, o.mBiasNanos)
                && equals(mBiasUncertaintyNanos, o.mBiasUncertaintyNanos)
                && equals(mDriftNanosPerSecond, o.mDriftNanosPerSecond)
                && equals(mDriftUncertaintyNanosPerSecond, o.mDriftUncertaintyNanosPerSecond)
                && equals(mFullBiasNanos, o.mFullBiasNanos)
                && equals(mHardwareClockDiscontinuityCount, o.mHardwareClockDiscontinuityCount)
                && equals(mLeapSecond, o.mLeapSecond)
                && equals(mTimeNanos, o.mTimeNanos)
                && equals(mTimeUncertaintyNanos, o.mTimeUncertaintyNanos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (mBiasNanos != null ? mBiasNanos.hashCode() : 0);
            result = result * 37 + (mBiasUncertaintyNanos != null ? mBiasUncertaintyNanos.hashCode() : 0);
            result = result * 37 + (mDriftNanosPerSecond != null ? mDriftNanosPerSecond.hashCode() : 0);
            result = result * 37 + (mDriftUncertaintyNanosPerSecond != null ? mDriftUncertaintyNanosPerSecond.hashCode() : 0);
            result = result * 37 + (mFullBiasNanos != null ? mFullBiasNanos.hashCode() : 0);
            result = result * 37 + (mHardwareClockDiscontinuityCount != null ? mHardwareClockDiscontinuityCount.hashCode() : 0);
            result = result * 37 + (mLeapSecond != null ? mLeapSecond.hashCode() : 0);
            result = result * 37 + (mTimeNanos != null ? mTimeNanos.hashCode() : 0);
            result = result * 37 + (mTimeUncertaintyNanos != null ? mTimeUncertaintyNanos.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GnssClockInfo> {
        public Double mBiasNanos;
        public Double mBiasUncertaintyNanos;
        public Double mDriftNanosPerSecond;
        public Double mDriftUncertaintyNanosPerSecond;
        public Long mFullBiasNanos;
        public Integer mHardwareClockDiscontinuityCount;
        public Integer mLeapSecond;
        public Long mTimeNanos;
        public Double mTimeUncertaintyNanos;

        public Builder() {
        }

        public Builder mBiasNanos(Double mBiasNanos) {
            this.mBiasNanos = mBiasNanos;
            return this;
        }

        public Builder mBiasUncertaintyNanos(Double mBiasUncertaintyNanos) {
            this.mBiasUncertaintyNanos = mBiasUncertaintyNanos;
            return this;
        }

        public Builder mDriftNanosPerSecond(Double mDriftNanosPerSecond) {
            this.mDriftNanosPerSecond = mDriftNanosPerSecond;
            return this;
        }

        public Builder mDriftUncertaintyNanosPerSecond(Double mDriftUncertaintyNanosPerSecond) {
            this.mDriftUncertaintyNanosPerSecond = mDriftUncertaintyNanosPerSecond;
            return this;
        }

        public Builder mFullBiasNanos(Long mFullBiasNanos) {
            this.mFullBiasNanos = mFullBiasNanos;
            return this;
        }

        public Builder mHardwareClockDiscontinuityCount(Integer mHardwareClockDiscontinuityCount) {
            this.mHardwareClockDiscontinuityCount = mHardwareClockDiscontinuityCount;
            return this;
        }

        public Builder mLeapSecond(Integer mLeapSecond) {
            this.mLeapSecond = mLeapSecond;
            return this;
        }

        public Builder mTimeNanos(Long mTimeNanos) {
            this.mTimeNanos = mTimeNanos;
            return this;
        }

        public Builder mTimeUncertaintyNanos(Double mTimeUncertaintyNanos) {
            this.mTimeUncertaintyNanos = mTimeUncertaintyNanos;
            return this;
        }

        @Override
        public GnssClockInfo build() {
            return new GnssClockInfo(this);
        }
    }
}
