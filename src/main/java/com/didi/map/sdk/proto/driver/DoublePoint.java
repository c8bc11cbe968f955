package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A driver position: coordinates, speed, accuracy, times and source. */
public final class DoublePoint extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.FLOAT)
    public final Float lng;

    @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
    public final Float lat;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer speed;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double accuracy;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long gpsTimestamp;

    @ProtoField(tag = 7, type = Message.Datatype.ENUM)
    public final LocationSource gpsSource;

    private DoublePoint(Builder builder) {
        this.lng = builder.lng;
        this.lat = builder.lat;
        this.speed = builder.speed;
        this.accuracy = builder.accuracy;
        this.timestamp = builder.timestamp;
        this.gpsTimestamp = builder.gpsTimestamp;
        this.gpsSource = builder.gpsSource;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DoublePoint)) {
            return false;
        }
        DoublePoint o = (DoublePoint) other;
        return equals(this.lng, o.lng) && equals(this.lat, o.lat) && equals(this.speed, o.speed) && equals(this.accuracy, o.accuracy) && equals(this.timestamp, o.timestamp) && equals(this.gpsTimestamp, o.gpsTimestamp) && equals(this.gpsSource, o.gpsSource);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = result * 37 + (lng != null ? lng.hashCode() : 0);
        result = result * 37 + (lat != null ? lat.hashCode() : 0);
        result = result * 37 + (speed != null ? speed.hashCode() : 0);
        result = result * 37 + (accuracy != null ? accuracy.hashCode() : 0);
        result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
        result = result * 37 + (gpsTimestamp != null ? gpsTimestamp.hashCode() : 0);
        result = result * 37 + (gpsSource != null ? gpsSource.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<DoublePoint> {
        public Float lng;
        public Float lat;
        public Integer speed;
        public Double accuracy;
        public Long timestamp;
        public Long gpsTimestamp;
        public LocationSource gpsSource;

        public Builder() {
        }

        public Builder(DoublePoint message) {
            super(message);
            if (message != null) {
                this.lng = message.lng;
                this.lat = message.lat;
                this.speed = message.speed;
                this.accuracy = message.accuracy;
                this.timestamp = message.timestamp;
                this.gpsTimestamp = message.gpsTimestamp;
                this.gpsSource = message.gpsSource;
            }
        }


        public Builder lng(Float lng) {
            this.lng = lng;
            return this;
        }

        public Builder lat(Float lat) {
            this.lat = lat;
            return this;
        }

        public Builder speed(Integer speed) {
            this.speed = speed;
            return this;
        }

        public Builder accuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder gpsTimestamp(Long gpsTimestamp) {
            this.gpsTimestamp = gpsTimestamp;
            return this;
        }

        public Builder gpsSource(LocationSource gpsSource) {
            this.gpsSource = gpsSource;
            return this;
        }

        @Override
        public DoublePoint build() {
            return new DoublePoint(this);
        }
    }
}
