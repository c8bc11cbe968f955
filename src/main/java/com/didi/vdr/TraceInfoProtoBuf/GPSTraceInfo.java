package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import okio.ByteString;

public final class GPSTraceInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double mLon;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double mLat;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double mAltitude;

    @ProtoField(tag = 4, type = Message.Datatype.FLOAT)
    public final Float mAccuracy;

    @ProtoField(tag = 5, type = Message.Datatype.FLOAT)
    public final Float mSpeed;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer mHasAlmanacNumber;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer mHasEphemerisNumber;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer mSatelliteNumber;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer mUseInFixNumber;

    @ProtoField(tag = 10, type = Message.Datatype.FLOAT)
    public final Float mBearing;

    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long mTimeStamp;

    @ProtoField(tag = 12, type = Message.Datatype.INT64)
    public final Long mGPSTimeStamp;

    @ProtoField(tag = 13, type = Message.Datatype.INT64)
    public final Long mLocalTimeStamp;

    @ProtoField(tag = 14, type = Message.Datatype.FLOAT)
    public final Float hdop;

    @ProtoField(tag = 15, type = Message.Datatype.FLOAT)
    public final Float pdop;

    @ProtoField(tag = 16, type = Message.Datatype.FLOAT)
    public final Float vdop;

    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public final String mSatelliteInfos;

    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public final String mOrderId;

    @ProtoField(tag = 19, label = Message.Label.REPEATED, messageType = NmeaInfo.class)
    public final List<NmeaInfo> mNmeaInfo;

    @ProtoField(tag = 20, type = Message.Datatype.INT32)
    public final Integer mGpsSource;

    @ProtoField(tag = 21, type = Message.Datatype.FLOAT)
    public final Float mVerticalAccuracyMeters;

    @ProtoField(tag = 22, type = Message.Datatype.FLOAT)
    public final Float mSpeedAccuracyMetersPerSecond;

    @ProtoField(tag = 23, type = Message.Datatype.FLOAT)
    public final Float mBearingAccuracyDegrees;

    @ProtoField(tag = 24, type = Message.Datatype.INT32)
    public final Integer mOrderStatus;

    private GPSTraceInfo(Builder builder) {
        this.mLon = builder.mLon;
        this.mLat = builder.mLat;
        this.mAltitude = builder.mAltitude;
        this.mAccuracy = builder.mAccuracy;
        this.mSpeed = builder.mSpeed;
        this.mHasAlmanacNumber = builder.mHasAlmanacNumber;
        this.mHasEphemerisNumber = builder.mHasEphemerisNumber;
        this.mSatelliteNumber = builder.mSatelliteNumber;
        this.mUseInFixNumber = builder.mUseInFixNumber;
        this.mBearing = builder.mBearing;
        this.mTimeStamp = builder.mTimeStamp;
        this.mGPSTimeStamp = builder.mGPSTimeStamp;
        this.mLocalTimeStamp = builder.mLocalTimeStamp;
        this.hdop = builder.hdop;
        this.pdop = builder.pdop;
        this.vdop = builder.vdop;
        this.mSatelliteInfos = builder.mSatelliteInfos;
        this.mOrderId = builder.mOrderId;
        this.mNmeaInfo = immutableCopyOf(builder.mNmeaInfo);
        this.mGpsSource = builder.mGpsSource;
        this.mVerticalAccuracyMeters = builder.mVerticalAccuracyMeters;
        this.mSpeedAccuracyMetersPerSecond = builder.mSpeedAccuracyMetersPerSecond;
        this.mBearingAccuracyDegrees = builder.mBearingAccuracyDegrees;
        this.mOrderStatus = builder.mOrderStatus;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GPSTraceInfo)) return false;
        GPSTraceInfo o = (GPSTraceInfo) other;
        return equals(mLon, o.mLon)
                && equals(mLat, o.mLat)
                && equals(mAltitude, o.mAltitude)
                && equals(mAccuracy, o.mAccuracy)
                && equals(mSpeed, o.mSpeed)
                && equals(mHasAlmanacNumber, o.mHasAlmanacNumber)
                && equals(mHasEphemerisNumber, o.mHasEphemerisNumber)
                && equals(mSatelliteNumber, o.mSatelliteNumber)
                && equals(mUseInFixNumber, o.mUseInFixNumber)
                && equals(mBearing, o.mBearing)
                && equals(mTimeStamp, o.mTimeStamp)
                && equals(mGPSTimeStamp, o.mGPSTimeStamp)
                && equals(mLocalTimeStamp, o.mLocalTimeStamp)
                && equals(hdop, o.hdop)
                && equals(pdop, o.pdop)
                && equals(vdop, o.vdop)
                && equals(mSatelliteInfos, o.mSatelliteInfos)
                && equals(mOrderId, o.mOrderId)
                && equals(mNmeaInfo, o.mNmeaInfo)
                && equals(mGpsSource, o.mGpsSource)
                && equals(mVerticalAccuracyMeters, o.mVerticalAccuracyMeters)
                && equals(mSpeedAccuracyMetersPerSecond, o.mSpeedAccuracyMetersPerSecond)
                && equals(mBearingAccuracyDegrees, o.mBearingAccuracyDegrees)
                && equals(mOrderStatus, o.mOrderStatus);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (mLon != null ? mLon.hashCode() : 0);
            result = result * 37 + (mLat != null ? mLat.hashCode() : 0);
            result = result * 37 + (mAltitude != null ? mAltitude.hashCode() : 0);
            result = result * 37 + (mAccuracy != null ? mAccuracy.hashCode() : 0);
            result = result * 37 + (mSpeed != null ? mSpeed.hashCode() : 0);
            result = result * 37 + (mHasAlmanacNumber != null ? mHasAlmanacNumber.hashCode() : 0);
            result = result * 37 + (mHasEphemerisNumber != null ? mHasEphemerisNumber.hashCode() : 0);
            result = result * 37 + (mSatelliteNumber != null ? mSatelliteNumber.hashCode() : 0);
            result = result * 37 + (mUseInFixNumber != null ? mUseInFixNumber.hashCode() : 0);
            result = result * 37 + (mBearing != null ? mBearing.hashCode() : 0);
            result = result * 37 + (mTimeStamp != null ? mTimeStamp.hashCode() : 0);
            result = result * 37 + (mGPSTimeStamp != null ? mGPSTimeStamp.hashCode() : 0);
            result = result * 37 + (mLocalTimeStamp != null ? mLocalTimeStamp.hashCode() : 0);
            result = result * 37 + (hdop != null ? hdop.hashCode() : 0);
            result = result * 37 + (pdop != null ? pdop.hashCode() : 0);
            result = result * 37 + (vdop != null ? vdop.hashCode() : 0);
            result = result * 37 + (mSatelliteInfos != null ? mSatelliteInfos.hashCode() : 0);
            result = result * 37 + (mOrderId != null ? mOrderId.hashCode() : 0);
            result = result * 37 + (mNmeaInfo != null ? mNmeaInfo.hashCode() : 0);
            result = result * 37 + (mGpsSource != null ? mGpsSource.hashCode() : 0);
            result = result * 37 + (mVerticalAccuracyMeters != null ? mVerticalAccuracyMeters.hashCode() : 0);
            result = result * 37 + (mSpeedAccuracyMetersPerSecond != null ? mSpeedAccuracyMetersPerSecond.hashCode() : 0);
            result = result * 37 + (mBearingAccuracyDegrees != null ? mBearingAccuracyDegrees.hashCode() : 0);
            result = result * 37 + (mOrderStatus != null ? mOrderStatus.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GPSTraceInfo> {
        public Double mLon;
        public Double mLat;
        public Double mAltitude;
        public Float mAccuracy;
        public Float mSpeed;
        public Integer mHasAlmanacNumber;
        public Integer mHasEphemerisNumber;
        public Integer mSatelliteNumber;
        public Integer mUseInFixNumber;
        public Float mBearing;
        public Long mTimeStamp;
        public Long mGPSTimeStamp;
        public Long mLocalTimeStamp;
        public Float hdop;
        public Float pdop;
        public Float vdop;
        public String mSatelliteInfos;
        public String mOrderId;
        public List<NmeaInfo> mNmeaInfo;
        public Integer mGpsSource;
        public Float mVerticalAccuracyMeters;
        public Float mSpeedAccuracyMetersPerSecond;
        public Float mBearingAccuracyDegrees;
        public Integer mOrderStatus;

        public Builder() {
        }

        public Builder mLon(Double mLon) {
            this.mLon = mLon;
            return this;
        }

        public Builder mLat(Double mLat) {
            this.mLat = mLat;
            return this;
        }

        public Builder mAltitude(Double mAltitude) {
            this.mAltitude = mAltitude;
            return this;
        }

        public Builder mAccuracy(Float mAccuracy) {
            this.mAccuracy = mAccuracy;
            return this;
        }

        public Builder mSpeed(Float mSpeed) {
            this.mSpeed = mSpeed;
            return this;
        }

        public Builder mHasAlmanacNumber(Integer mHasAlmanacNumber) {
            this.mHasAlmanacNumber = mHasAlmanacNumber;
            return this;
        }

        public Builder mHasEphemerisNumber(Integer mHasEphemerisNumber) {
            this.mHasEphemerisNumber = mHasEphemerisNumber;
            return this;
        }

        public Builder mSatelliteNumber(Integer mSatelliteNumber) {
            this.mSatelliteNumber = mSatelliteNumber;
            return this;
        }

        public Builder mUseInFixNumber(Integer mUseInFixNumber) {
            this.mUseInFixNumber = mUseInFixNumber;
            return this;
        }

        public Builder mBearing(Float mBearing) {
            this.mBearing = mBearing;
            return this;
        }

        public Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        public Builder mGPSTimeStamp(Long mGPSTimeStamp) {
            this.mGPSTimeStamp = mGPSTimeStamp;
            return this;
        }

        public Builder mLocalTimeStamp(Long mLocalTimeStamp) {
            this.mLocalTimeStamp = mLocalTimeStamp;
            return this;
        }

        public Builder hdop(Float hdop) {
            this.hdop = hdop;
            return this;
        }

        public Builder pdop(Float pdop) {
            this.pdop = pdop;
            return this;
        }

        public Builder vdop(Float vdop) {
            this.vdop = vdop;
            return this;
        }

        public Builder mSatelliteInfos(String mSatelliteInfos) {
            this.mSatelliteInfos = mSatelliteInfos;
            return this;
        }

        public Builder mOrderId(String mOrderId) {
            this.mOrderId = mOrderId;
            return this;
        }

        public Builder mNmeaInfo(List<NmeaInfo> mNmeaInfo) {
            this.mNmeaInfo = mNmeaInfo;
            return this;
        }

        public Builder mGpsSource(Integer mGpsSource) {
            this.mGpsSource = mGpsSource;
            return this;
        }

        public Builder mVerticalAccuracyMeters(Float mVerticalAccuracyMeters) {
            this.mVerticalAccuracyMeters = mVerticalAccuracyMeters;
            return this;
        }

        public Builder mSpeedAccuracyMetersPerSecond(Float mSpeedAccuracyMetersPerSecond) {
            this.mSpeedAccuracyMetersPerSecond = mSpeedAccuracyMetersPerSecond;
            return this;
        }

        public Builder mBearingAccuracyDegrees(Float mBearingAccuracyDegrees) {
            this.mBearingAccuracyDegrees = mBearingAccuracyDegrees;
            return this;
        }

        public Builder mOrderStatus(Integer mOrderStatus) {
            this.mOrderStatus = mOrderStatus;
            return this;
        }

        @Override
        public GPSTraceInfo build() {
            return new GPSTraceInfo(this);
        }
    }
}
