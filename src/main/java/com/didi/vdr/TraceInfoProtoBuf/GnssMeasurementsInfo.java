package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import okio.ByteString;

public final class GnssMeasurementsInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer mIsLostGPS;

    @ProtoField(tag = 3)
    public final GnssClockInfo mGnssClock;

    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = GnssMeasurementInfo.class)
    public final List<GnssMeasurementInfo> mGnssMeasurementList;

    private GnssMeasurementsInfo(Builder builder) {
        this.mTimeStamp = builder.mTimeStamp;
        this.mIsLostGPS = builder.mIsLostGPS;
        this.mGnssClock = builder.mGnssClock;
        this.mGnssMeasurementList = immutableCopyOf(builder.mGnssMeasurementList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GnssMeasurementsInfo)) return false;
        GnssMeasurementsInfo o = (GnssMeasurementsInfo) other;
        return equals(mTimeStamp, o.mTimeStamp)
                && equals(mIsLostGPS, o.mIsLostGPS)
                && equals(mGnssClock, o.mGnssClock)
                && equals(mGnssMeasurementList, o.mGnssMeasurementList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (mTimeStamp != null ? mTimeStamp.hashCode() : 0);
            result = result * 37 + (mIsLostGPS != null ? mIsLostGPS.hashCode() : 0);
            result = result * 37 + (mGnssClock != null ? mGnssClock.hashCode() : 0);
            result = result * 37 + (mGnssMeasurementList != null ? mGnssMeasurementList.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GnssMeasurementsInfo> {
        public Long mTimeStamp;
        public Integer mIsLostGPS;
        public GnssClockInfo mGnssClock;
        public List<GnssMeasurementInfo> mGnssMeasurementList;

        public Builder() {
        }

        public Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        public Builder mIsLostGPS(Integer mIsLostGPS) {
            this.mIsLostGPS = mIsLostGPS;
            return this;
        }

        public Builder mGnssClock(GnssClockInfo mGnssClock) {
            this.mGnssClock = mGnssClock;
            return this;
        }

        public Builder mGnssMeasurementList(List<GnssMeasurementInfo> mGnssMeasurementList) {
            this.mGnssMeasurementList = mGnssMeasurementList;
            return this;
        }

        @Override
        public GnssMeasurementsInfo build() {
            return new GnssMeasurementsInfo(this);
        }
    }
}
