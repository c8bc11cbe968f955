package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The time and distance left on a route, with its nearest jam. */
public final class RouteEtaEda extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer eta;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer eda;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long routeId;

    @ProtoField(tag = 4)
    public final NearestTrafficInfo nearTrafficInfo;

    private RouteEtaEda(Builder builder) {
        this.eta = builder.eta;
        this.eda = builder.eda;
        this.routeId = builder.routeId;
        this.nearTrafficInfo = builder.nearTrafficInfo;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RouteEtaEda)) {
            return false;
        }
        RouteEtaEda o = (RouteEtaEda) other;
        return equals(this.eta, o.eta) && equals(this.eda, o.eda) && equals(this.routeId, o.routeId) && equals(this.nearTrafficInfo, o.nearTrafficInfo);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = result * 37 + (eta != null ? eta.hashCode() : 0);
        result = result * 37 + (eda != null ? eda.hashCode() : 0);
        result = result * 37 + (routeId != null ? routeId.hashCode() : 0);
        result = result * 37 + (nearTrafficInfo != null ? nearTrafficInfo.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<RouteEtaEda> {
        public Integer eta;
        public Integer eda;
        public Long routeId;
        public NearestTrafficInfo nearTrafficInfo;

        public Builder() {
        }

        public Builder(RouteEtaEda message) {
            super(message);
            if (message != null) {
                this.eta = message.eta;
                this.eda = message.eda;
                this.routeId = message.routeId;
                this.nearTrafficInfo = message.nearTrafficInfo;
            }
        }

        public Builder eta(Integer eta) {
            this.eta = eta;
            return this;
        }

        public Builder eda(Integer eda) {
            this.eda = eda;
            return this;
        }

        public Builder routeId(Long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder nearTrafficInfo(NearestTrafficInfo nearTrafficInfo) {
            this.nearTrafficInfo = nearTrafficInfo;
            return this;
        }

        @Override
        public RouteEtaEda build() {
            return new RouteEtaEda(this);
        }
    }
}
