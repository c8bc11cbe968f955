package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import okio.ByteString;

public final class GnssMeasurementInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double mAccumulatedDeltaRangeMeters;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer mAccumulatedDeltaRangeState;

    @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
    public final Float mCarrierFrequencyHz;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double mSnrInDb;

    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double mAccumulatedDeltaRangeUncertaintyMeters;

    @ProtoField(tag = 6, type = Message.Datatype.DOUBLE)
    public final Double mCn0DbHz;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer mConstellationType;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer mMultipathIndicator;

    @ProtoField(tag = 9, type = Message.Datatype.DOUBLE)
    public final Double mPseudorangeRateMetersPerSecond;

    @ProtoField(tag = 10, type = Message.Datatype.DOUBLE)
    public final Double mPseudorangeRateUncertaintyMetersPerSecond;

    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long mReceivedSvTimeNanos;

    @ProtoField(tag = 12, type = Message.Datatype.INT64)
    public final Long mReceivedSvTimeUncertaintyNanos;

    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer mState;

    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public final Integer mSvid;

    @ProtoField(tag = 15, type = Message.Datatype.DOUBLE)
    public final Double mTimeOffsetNanos;

    private GnssMeasurementInfo(Builder builder) {
        this.mAccumulatedDeltaRangeMeters = builder.mAccumulatedDeltaRangeMeters;
        this.mAccumulatedDeltaRangeState = builder.mAccumulatedDeltaRangeState;
        this.mCarrierFrequencyHz = builder.mCarrierFrequencyHz;
        this.mSnrInDb = builder.mSnrInDb;
        this.mAccumulatedDeltaRangeUncertaintyMeters = builder.mAccumulatedDeltaRangeUncertaintyMeters;
        this.mCn0DbHz = builder.mCn0DbHz;
        this.mConstellationType = builder.mConstellationType;
        this.mMultipathIndicator = builder.mMultipathIndicator;
        this.mPseudorangeRateMetersPerSecond = builder.mPseudorangeRateMetersPerSecond;
        this.mPseudorangeRateUncertaintyMetersPerSecond = builder.mPseudorangeRateUncertaintyMetersPerSecond;
        this.mReceivedSvTimeNanos = builder.mReceivedSvTimeNanos;
        this.mReceivedSvTimeUncertaintyNanos = builder.mReceivedSvTimeUncertaintyNanos;
        this.mState = builder.mState;
        this.mSvid = builder.mSvid;
        this.mTimeOffsetNanos = builder.mTimeOffsetNanos;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GnssMeasurementInfo)) return false;
        GnssMeasurementInfo o = (GnssMeasurementInfo) other;
        return equals(mAccumulatedDeltaRangeMeters, o.mAccumulatedDeltaRangeMeters)
                && equals(mAccumulatedDeltaRangeState, o.mAccumulatedDeltaRangeState)
                && equals(mCarrierFrequencyHz, o.mCarrierFrequencyHz)
                && equals(mSnrInDb, o.mSnrInDb)
                && equals(mAccumulatedDeltaRangeUncertaintyMeters, o.mAccumulatedDeltaRangeUncertaintyMeters)
                && equals(mCn0DbHz, o.mCn0DbHz)
                && equals(mConstellationType, o.mConstellationType)
                && equals(mMultipathIndicator, o.mMultipathIndicator)
                && equals(mPseudorangeRateMetersPerSecond, o.mPseudorangeRateMetersPerSecond)
                && equals(mPseudorangeRateUncertaintyMetersPerSecond, o.mPseudorangeRateUncertaintyMetersPerSecond)
                && equals(mReceivedSvTimeNanos, o.mReceivedSvTimeNanos)
                && equals(mReceivedSvTimeUncertaintyNanos, o.mReceivedSvTimeUncertaintyNanos)
                && equals(mState, o.mState)
                && equals(mSvid, o.mSvid)
                && equals(mTimeOffsetNanos, o.mTimeOffsetNanos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (mAccumulatedDeltaRangeMeters != null ? mAccumulatedDeltaRangeMeters.hashCode() : 0);
            result = result * 37 + (mAccumulatedDeltaRangeState != null ? mAccumulatedDeltaRangeState.hashCode() : 0);
            result = result * 37 + (mCarrierFrequencyHz != null ? mCarrierFrequencyHz.hashCode() : 0);
            result = result * 37 + (mSnrInDb != null ? mSnrInDb.hashCode() : 0);
            result = result * 37 + (mAccumulatedDeltaRangeUncertaintyMeters != null ? mAccumulatedDeltaRangeUncertaintyMeters.hashCode() : 0);
            result = result * 37 + (mCn0DbHz != null ? mCn0DbHz.hashCode() : 0);
            result = result * 37 + (mConstellationType != null ? mConstellationType.hashCode() : 0);
            result = result * 37 + (mMultipathIndicator != null ? mMultipathIndicator.hashCode() : 0);
            result = result * 37 + (mPseudorangeRateMetersPerSecond != null ? mPseudorangeRateMetersPerSecond.hashCode() : 0);
            result = result * 37 + (mPseudorangeRateUncertaintyMetersPerSecond != null ? mPseudorangeRateUncertaintyMetersPerSecond.hashCode() : 0);
            result = result * 37 + (mReceivedSvTimeNanos != null ? mReceivedSvTimeNanos.hashCode() : 0);
            result = result * 37 + (mReceivedSvTimeUncertaintyNanos != null ? mReceivedSvTimeUncertaintyNanos.hashCode() : 0);
            result = result * 37 + (mState != null ? mState.hashCode() : 0);
            result = result * 37 + (mSvid != null ? mSvid.hashCode() : 0);
            result = result * 37 + (mTimeOffsetNanos != null ? mTimeOffsetNanos.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GnssMeasurementInfo> {
        public Double mAccumulatedDeltaRangeMeters;
        public Integer mAccumulatedDeltaRangeState;
        public Float mCarrierFrequencyHz;
        public Double mSnrInDb;
        public Double mAccumulatedDeltaRangeUncertaintyMeters;
        public Double mCn0DbHz;
        public Integer mConstellationType;
        public Integer mMultipathIndicator;
        public Double mPseudorangeRateMetersPerSecond;
        public Double mPseudorangeRateUncertaintyMetersPerSecond;
        public Long mReceivedSvTimeNanos;
        public Long mReceivedSvTimeUncertaintyNanos;
        public Integer mState;
        public Integer mSvid;
        public Double mTimeOffsetNanos;

        public Builder() {
        }

        public Builder mAccumulatedDeltaRangeMeters(Double mAccumulatedDeltaRangeMeters) {
            this.mAccumulatedDeltaRangeMeters = mAccumulatedDeltaRangeMeters;
            return this;
        }

        public Builder mAccumulatedDeltaRangeState(Integer mAccumulatedDeltaRangeState) {
            this.mAccumulatedDeltaRangeState = mAccumulatedDeltaRangeState;
            return this;
        }

        public Builder mCarrierFrequencyHz(Float mCarrierFrequencyHz) {
            this.mCarrierFrequencyHz = mCarrierFrequencyHz;
            return this;
        }

        public Builder mSnrInDb(Double mSnrInDb) {
            this.mSnrInDb = mSnrInDb;
            return this;
        }

        public Builder mAccumulatedDeltaRangeUncertaintyMeters(Double mAccumulatedDeltaRangeUncertaintyMeters) {
            this.mAccumulatedDeltaRangeUncertaintyMeters = mAccumulatedDeltaRangeUncertaintyMeters;
            return this;
        }

        public Builder mCn0DbHz(Double mCn0DbHz) {
            this.mCn0DbHz = mCn0DbHz;
            return this;
        }

        public Builder mConstellationType(Integer mConstellationType) {
            this.mConstellationType = mConstellationType;
            return this;
        }

        public Builder mMultipathIndicator(Integer mMultipathIndicator) {
            this.mMultipathIndicator = mMultipathIndicator;
            return this;
        }

        public Builder mPseudorangeRateMetersPerSecond(Double mPseudorangeRateMetersPerSecond) {
            this.mPseudorangeRateMetersPerSecond = mPseudorangeRateMetersPerSecond;
            return this;
        }

        public Builder mPseudorangeRateUncertaintyMetersPerSecond(Double mPseudorangeRateUncertaintyMetersPerSecond) {
            this.mPseudorangeRateUncertaintyMetersPerSecond = mPseudorangeRateUncertaintyMetersPerSecond;
            return this;
        }

        public Builder mReceivedSvTimeNanos(Long mReceivedSvTimeNanos) {
            this.mReceivedSvTimeNanos = mReceivedSvTimeNanos;
            return this;
        }

        public Builder mReceivedSvTimeUncertaintyNanos(Long mReceivedSvTimeUncertaintyNanos) {
            this.mReceivedSvTimeUncertaintyNanos = mReceivedSvTimeUncertaintyNanos;
            return this;
        }

        public Builder mState(Integer mState) {
            this.mState = mState;
            return this;
        }

        public Builder mSvid(Integer mSvid) {
            this.mSvid = mSvid;
            return this;
        }

        public Builder mTimeOffsetNanos(Double mTimeOffsetNanos) {
            this.mTimeOffsetNanos = mTimeOffsetNanos;
            return this;
        }

        @Override
        public GnssMeasurementInfo build() {
            return new GnssMeasurementInfo(this);
        }
    }
}
