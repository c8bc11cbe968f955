package com.didi.nav.sdk.common.pb.yawreason;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 坐标点：float 与 double 两种精度
 */
public final class DoublePoint extends Message {
    public static final Float DEFAULT_LNG = 0.0f;
    public static final Float DEFAULT_LAT = 0.0f;
    public static final Double DEFAULT_DLNG = 0.0d;
    public static final Double DEFAULT_DLAT = 0.0d;

    @ProtoField(tag = 1, type = Message.Datatype.FLOAT, label = Message.Label.REQUIRED)
    public final Float lng;

    @ProtoField(tag = 2, type = Message.Datatype.FLOAT, label = Message.Label.REQUIRED)
    public final Float lat;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double dlng;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double dlat;

    public DoublePoint(Float lng, Float lat, Double dlng, Double dlat) {
        this.lng = lng;
        this.lat = lat;
        this.dlng = dlng;
        this.dlat = dlat;
    }

    private DoublePoint(Builder builder) {
        this(builder.lng, builder.lat, builder.dlng, builder.dlat);
        setBuilder(builder);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DoublePoint)) {
            return false;
        }
        DoublePoint other = (DoublePoint) object;
        return equals(this.lng, other.lng) && equals(this.lat, other.lat) && equals(this.dlng, other.dlng)
                && equals(this.dlat, other.dlat);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = lng != null ? lng.hashCode() : 0;
        result = result * 37 + (lat != null ? lat.hashCode() : 0);
        result = result * 37 + (dlng != null ? dlng.hashCode() : 0);
        result = result * 37 + (dlat != null ? dlat.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<DoublePoint> {
        public Float lng;
        public Float lat;
        public Double dlng;
        public Double dlat;

        public Builder() {
        }

        public Builder(DoublePoint message) {
            super(message);
            if (message != null) {
                this.lng = message.lng;
                this.lat = message.lat;
                this.dlng = message.dlng;
                this.dlat = message.dlat;
            }
        }

        public DoublePoint build() {
            checkRequiredFields();
            return new DoublePoint(this);
        }
    }
}
