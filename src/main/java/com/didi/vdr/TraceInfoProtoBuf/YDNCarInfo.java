/*
 * Immutable protobuf message for one vehicle sample: a time value, displayed and real speed, gear,
 * steering angle and steering angle speed, declared as Wire annotated fields. The nested Builder
 * collects values through chained setters, and build() hands the builder to the private
 * constructor, which copies the six fields and calls setBuilder. equals compares all six fields in
 * order, and hashCode folds them with a multiplier of 37, caching the result in the inherited
 * hashCode field.
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class YDNCarInfo extends Message {

    /**
     * Zero defaults for each field. The constructors don't substitute them, so unset fields remain
     * null.
     */
    public static final Long DEFAULT_TIME = 0L;
    public static final Integer DEFAULT_DISPLAYSPEED = 0;
    public static final Float DEFAULT_REALSPEED = 0F;
    public static final Integer DEFAULT_VEHICLEGEAR = 0;
    public static final Float DEFAULT_STEERINGANGLE = 0F;
    public static final Integer DEFAULT_STEERINGANGLESPEED = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long time;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer displaySpeed;

    /**
     * FLOAT fields are fixed 32-bit values on the wire, while the INT32 and INT64 fields use
     * varint encoding.
     */
    @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
    public final Float realSpeed;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer vehicleGear;

    @ProtoField(tag = 5, type = Message.Datatype.FLOAT)
    public final Float steeringAngle;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer steeringAngleSpeed;

    /**
     * Used by build(). Unlike the public constructor, it also hands the builder to setBuilder
     * after the fields are copied.
     */
    private YDNCarInfo(YDNCarInfo.Builder builder) {
        this(builder.time, builder.displaySpeed, builder.realSpeed, builder.vehicleGear, builder.steeringAngle, builder.steeringAngleSpeed);
        setBuilder(builder);
    }

    public YDNCarInfo(Long time, Integer displaySpeed, Float realSpeed, Integer vehicleGear, Float steeringAngle, Integer steeringAngleSpeed) {
        this.time = time;
        this.displaySpeed = displaySpeed;
        this.realSpeed = realSpeed;
        this.vehicleGear = vehicleGear;
        this.steeringAngle = steeringAngle;
        this.steeringAngleSpeed = steeringAngleSpeed;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof YDNCarInfo)) return false;
        YDNCarInfo o = (YDNCarInfo)other;
        // The && chain stops at the first field that differs, so later fields are not compared
        // once one differs.
        return equals(time, o.time)
                && equals(displaySpeed, o.displaySpeed)
                && equals(realSpeed, o.realSpeed)
                && equals(vehicleGear, o.vehicleGear)
                && equals(steeringAngle, o.steeringAngle)
                && equals(steeringAngleSpeed, o.steeringAngleSpeed);
    }

    @Override
    public int hashCode() {
        // A stored 0 counts as not yet computed. If all six fields are null, every step yields 0,
        // so 0 is stored and the fold runs again on each call.
        int result = hashCode;
        if (result == 0) {
            result = time != null ? time.hashCode() : 0;
            result = result * 37 + (displaySpeed != null ? displaySpeed.hashCode() : 0);
            result = result * 37 + (realSpeed != null ? realSpeed.hashCode() : 0);
            result = result * 37 + (vehicleGear != null ? vehicleGear.hashCode() : 0);
            result = result * 37 + (steeringAngle != null ? steeringAngle.hashCode() : 0);
            result = result * 37 + (steeringAngleSpeed != null ? steeringAngleSpeed.hashCode() : 0);
            hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<YDNCarInfo> {

        public Long time;
        public Integer displaySpeed;
        public Float realSpeed;
        public Integer vehicleGear;
        public Float steeringAngle;
        public Integer steeringAngleSpeed;

        public Builder() {
        }

        /**
         * super(message) runs before the null check, so a null message still reaches the base
         * builder and leaves every field here null.
         */
        public Builder(YDNCarInfo message) {
            super(message);
            if (message == null) return;
            this.time = message.time;
            this.displaySpeed = message.displaySpeed;
            this.realSpeed = message.realSpeed;
            this.vehicleGear = message.vehicleGear;
            this.steeringAngle = message.steeringAngle;
            this.steeringAngleSpeed = message.steeringAngleSpeed;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder displaySpeed(Integer displaySpeed) {
            this.displaySpeed = displaySpeed;
            return this;
        }

        public Builder realSpeed(Float realSpeed) {
            this.realSpeed = realSpeed;
            return this;
        }

        public Builder vehicleGear(Integer vehicleGear) {
            this.vehicleGear = vehicleGear;
            return this;
        }

        public Builder steeringAngle(Float steeringAngle) {
            this.steeringAngle = steeringAngle;
            return this;
        }

        public Builder steeringAngleSpeed(Integer steeringAngleSpeed) {
            this.steeringAngleSpeed = steeringAngleSpeed;
            return this;
        }

        /**
         * Takes the builder's current values without checking them, so any field never set becomes
         * null in the message.
         */
        @Override
        public YDNCarInfo build() {
            return new YDNCarInfo(this);
        }
    }
}
