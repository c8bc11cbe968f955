package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The driver position matched to the route, with its direction. */
public final class DriverLoc extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer direction;

    @ProtoField(tag = 2)
    public final DoublePoint point;

    private DriverLoc(Builder builder) {
        this.direction = builder.direction;
        this.point = builder.point;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DriverLoc)) {
            return false;
        }
        DriverLoc o = (DriverLoc) other;
        return equals(this.direction, o.direction) && equals(this.point, o.point);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = result * 37 + (direction != null ? direction.hashCode() : 0);
        result = result * 37 + (point != null ? point.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<DriverLoc> {
        public Integer direction;
        public DoublePoint point;

        public Builder() {
        }

        public Builder(DriverLoc message) {
            super(message);
            if (message != null) {
                this.direction = message.direction;
                this.point = message.point;
            }
        }


        public Builder direction(Integer direction) {
            this.direction = direction;
            return this;
        }

        public Builder point(DoublePoint point) {
            this.point = point;
            return this;
        }

        @Override
        public DriverLoc build() {
            return new DriverLoc(this);
        }
    }
}
