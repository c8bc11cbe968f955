package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import okio.ByteString;

public final class TraceInfo extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = GPSTraceInfo.class)
    public final List<GPSTraceInfo> mGpsTraceList;

    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = SensorDataInfo.class)
    public final List<SensorDataInfo> mSensorDataInfoList;

    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = TunnelDataInfo.class)
    public final List<TunnelDataInfo> mTunnelDataInfoList;

    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = SlopeDataInfo.class)
    public final List<SlopeDataInfo> mSlopeDataInfoList;

    @ProtoField(tag = 5, label = Message.Label.REPEATED, messageType = GnssMeasurementsInfo.class)
    public final List<GnssMeasurementsInfo> mGnssMeasurementsInfoList;

    @ProtoField(tag = 6, label = Message.Label.REPEATED, messageType = NavDataInfo.class)
    public final List<NavDataInfo> mNavDataInfo;

    private TraceInfo(Builder builder) {
        this.mGpsTraceList = immutableCopyOf(builder.mGpsTraceList);
        this.mSensorDataInfoList = immutableCopyOf(builder.mSensorDataInfoList);
        this.mTunnelDataInfoList = immutableCopyOf(builder.mTunnelDataInfoList);
        this.mSlopeDataInfoList = immutableCopyOf(builder.mSlopeDataInfoList);
        this.mGnssMeasurementsInfoList = immutableCopyOf(builder.mGnssMeasurementsInfoList);
        this.mNavDataInfo = immutableCopyOf(builder.mNavDataInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TraceInfo)) return false;
        TraceInfo o = (TraceInfo) other;
        return equals(mGpsTraceList, o.mGpsTraceList)
                && equals(mSensorDataInfoList, o.mSensorDataInfoList)
                && equals(mTunnelDataInfoList, o.mTunnelDataInfoList)
                && equals(mSlopeDataInfoList, o.mSlopeDataInfoList)
                && equals(mGnssMeasurementsInfoList, o.mGnssMeasurementsInfoList)
                && equals(mNavDataInfo, o.mNavDataInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (mGpsTraceList != null ? mGpsTraceList.hashCode() : 0);
            result = result * 37 + (mSensorDataInfoList != null ? mSensorDataInfoList.hashCode() : 0);
            result = result * 37 + (mTunnelDataInfoList != null ? mTunnelDataInfoList.hashCode() : 0);
            result = result * 37 + (mSlopeDataInfoList != null ? mSlopeDataInfoList.hashCode() : 0);
            result = result * 37 + (mGnssMeasurementsInfoList != null ? mGnssMeasurementsInfoList.hashCode() : 0);
            result = result * 37 + (mNavDataInfo != null ? mNavDataInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TraceInfo> {
        public List<GPSTraceInfo> mGpsTraceList;
        public List<SensorDataInfo> mSensorDataInfoList;
        public List<TunnelDataInfo> mTunnelDataInfoList;
        public List<SlopeDataInfo> mSlopeDataInfoList;
        public List<GnssMeasurementsInfo> mGnssMeasurementsInfoList;
        public List<NavDataInfo> mNavDataInfo;

        public Builder() {
        }

        public Builder mGpsTraceList(List<GPSTraceInfo> mGpsTraceList) {
            this.mGpsTraceList = mGpsTraceList;
            return this;
        }

        public Builder mSensorDataInfoList(List<SensorDataInfo> mSensorDataInfoList) {
            this.mSensorDataInfoList = mSensorDataInfoList;
            return this;
        }

        public Builder mTunnelDataInfoList(List<TunnelDataInfo> mTunnelDataInfoList) {
            this.mTunnelDataInfoList = mTunnelDataInfoList;
            return this;
        }

        public Builder mSlopeDataInfoList(List<SlopeDataInfo> mSlopeDataInfoList) {
            this.mSlopeDataInfoList = mSlopeDataInfoList;
            return this;
        }

        public Builder mGnssMeasurementsInfoList(List<GnssMeasurementsInfo> mGnssMeasurementsInfoList) {
            this.mGnssMeasurementsInfoList = mGnssMeasurementsInfoList;
            return this;
        }

        public Builder mNavDataInfo(List<NavDataInfo> mNavDataInfo) {
            this.mNavDataInfo = mNavDataInfo;
            return this;
        }

        @Override
        public TraceInfo build() {
            return new TraceInfo(this);
        }
    }
}
