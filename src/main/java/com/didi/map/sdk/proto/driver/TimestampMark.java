package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.didi.nav.sdk.common.pb.yawreason.enumOSType;

/** A time point of a driver status report, and the system that marked it. */
public final class TimestampMark extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final enumOSType OS;

    private TimestampMark(Builder builder) {
        this.timestamp = builder.timestamp;
        this.type = builder.type;
        this.OS = builder.OS;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TimestampMark)) {
            return false;
        }
        TimestampMark o = (TimestampMark) other;
        return equals(this.timestamp, o.timestamp) && equals(this.type, o.type) && equals(this.OS, o.OS);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
        result = result * 37 + (type != null ? type.hashCode() : 0);
        result = result * 37 + (OS != null ? OS.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<TimestampMark> {
        public Long timestamp;
        public Integer type;
        public enumOSType OS;

        public Builder() {
        }

        public Builder(TimestampMark message) {
            super(message);
            if (message != null) {
                this.timestamp = message.timestamp;
                this.type = message.type;
                this.OS = message.OS;
            }
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder OS(enumOSType OS) {
            this.OS = OS;
            return this;
        }

        @Override
        public TimestampMark build() {
            return new TimestampMark(this);
        }
    }
}
