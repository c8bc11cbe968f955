package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Where the driver is matched on the route: position, route, index on the route, distance to GPS, link. */
public final class AdsorbLocInfo extends Message {

    @ProtoField(tag = 1)
    public final DriverLoc loc;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long routeID;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer geoIndex;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer geoDistanceM;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long linkID;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String mapVersion;

    private AdsorbLocInfo(Builder builder) {
        this.loc = builder.loc;
        this.routeID = builder.routeID;
        this.geoIndex = builder.geoIndex;
        this.geoDistanceM = builder.geoDistanceM;
        this.linkID = builder.linkID;
        this.mapVersion = builder.mapVersion;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdsorbLocInfo)) {
            return false;
        }
        AdsorbLocInfo o = (AdsorbLocInfo) other;
        return equals(this.loc, o.loc) && equals(this.routeID, o.routeID) && equals(this.geoIndex, o.geoIndex) && equals(this.geoDistanceM, o.geoDistanceM) && equals(this.linkID, o.linkID) && equals(this.mapVersion, o.mapVersion);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = result * 37 + (loc != null ? loc.hashCode() : 0);
        result = result * 37 + (routeID != null ? routeID.hashCode() : 0);
        result = result * 37 + (geoIndex != null ? geoIndex.hashCode() : 0);
        result = result * 37 + (geoDistanceM != null ? geoDistanceM.hashCode() : 0);
        result = result * 37 + (linkID != null ? linkID.hashCode() : 0);
        result = result * 37 + (mapVersion != null ? mapVersion.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<AdsorbLocInfo> {
        public DriverLoc loc;
        public Long routeID;
        public Integer geoIndex;
        public Integer geoDistanceM;
        public Long linkID;
        public String mapVersion;

        public Builder() {
        }

        public Builder(AdsorbLocInfo message) {
            super(message);
            if (message != null) {
                this.loc = message.loc;
                this.routeID = message.routeID;
                this.geoIndex = message.geoIndex;
                this.geoDistanceM = message.geoDistanceM;
                this.linkID = message.linkID;
                this.mapVersion = message.mapVersion;
            }
        }


        public Builder loc(DriverLoc loc) {
            this.loc = loc;
            return this;
        }

        public Builder routeID(Long routeID) {
            this.routeID = routeID;
            return this;
        }

        public Builder geoIndex(Integer geoIndex) {
            this.geoIndex = geoIndex;
            return this;
        }

        public Builder geoDistanceM(Integer geoDistanceM) {
            this.geoDistanceM = geoDistanceM;
            return this;
        }

        public Builder linkID(Long linkID) {
            this.linkID = linkID;
            return this;
        }

        public Builder mapVersion(String mapVersion) {
            this.mapVersion = mapVersion;
            return this;
        }

        @Override
        public AdsorbLocInfo build() {
            return new AdsorbLocInfo(this);
        }
    }
}
