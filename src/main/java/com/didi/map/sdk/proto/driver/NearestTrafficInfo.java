package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The nearest traffic jam ahead on a route. */
public final class NearestTrafficInfo extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long uniqueId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer remainEta;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer remainEda;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean isNowJam;

    private NearestTrafficInfo(Builder builder) {
        this.uniqueId = builder.uniqueId;
        this.remainEta = builder.remainEta;
        this.remainEda = builder.remainEda;
        this.isNowJam = builder.isNowJam;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NearestTrafficInfo)) {
            return false;
        }
        NearestTrafficInfo o = (NearestTrafficInfo) other;
        return equals(this.uniqueId, o.uniqueId) && equals(this.remainEta, o.remainEta) && equals(this.remainEda, o.remainEda) && equals(this.isNowJam, o.isNowJam);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
        result = result * 37 + (remainEta != null ? remainEta.hashCode() : 0);
        result = result * 37 + (remainEda != null ? remainEda.hashCode() : 0);
        result = result * 37 + (isNowJam != null ? isNowJam.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<NearestTrafficInfo> {
        public Long uniqueId;
        public Integer remainEta;
        public Integer remainEda;
        public Boolean isNowJam;

        public Builder() {
        }

        public Builder(NearestTrafficInfo message) {
            super(message);
            if (message != null) {
                this.uniqueId = message.uniqueId;
                this.remainEta = message.remainEta;
                this.remainEda = message.remainEda;
                this.isNowJam = message.isNowJam;
            }
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder remainEta(Integer remainEta) {
            this.remainEta = remainEta;
            return this;
        }

        public Builder remainEda(Integer remainEda) {
            this.remainEda = remainEda;
            return this;
        }

        public Builder isNowJam(Boolean isNowJam) {
            this.isNowJam = isNowJam;
            return this;
        }

        @Override
        public NearestTrafficInfo build() {
            return new NearestTrafficInfo(this);
        }
    }
}
