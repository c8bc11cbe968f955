package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.didi.nav.sdk.common.pb.yawreason.VisitorInfo;
import java.util.List;

/** The driver status a navigation page reports: driver, order, page and app state, matched position, ETAs and EDAs. */
public final class DriverStatus extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long driverID;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer bizType;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String travelID;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String orderID;

    @ProtoField(tag = 5, type = Message.Datatype.ENUM)
    public final enumAppPage AppPage;

    @ProtoField(tag = 6, type = Message.Datatype.ENUM)
    public final enumAppState AppState;

    @ProtoField(tag = 7)
    public final VisitorInfo visitorInfo;

    @ProtoField(tag = 8)
    public final AdsorbLocInfo AdsorbLocInfo;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer abnormalScene;

    @ProtoField(tag = 10, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> ETAs;

    @ProtoField(tag = 11, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> EDAs;

    @ProtoField(tag = 12, label = Message.Label.REPEATED, messageType = RouteEtaEda.class)
    public final List<RouteEtaEda> etaEdaList;

    @ProtoField(tag = 13, label = Message.Label.REPEATED, messageType = TimestampMark.class)
    public final List<TimestampMark> timePointList;

    private DriverStatus(Builder builder) {
        this.driverID = builder.driverID;
        this.bizType = builder.bizType;
        this.travelID = builder.travelID;
        this.orderID = builder.orderID;
        this.AppPage = builder.AppPage;
        this.AppState = builder.AppState;
        this.visitorInfo = builder.visitorInfo;
        this.AdsorbLocInfo = builder.AdsorbLocInfo;
        this.abnormalScene = builder.abnormalScene;
        this.ETAs = immutableCopyOf(builder.ETAs);
        this.EDAs = immutableCopyOf(builder.EDAs);
        this.etaEdaList = immutableCopyOf(builder.etaEdaList);
        this.timePointList = immutableCopyOf(builder.timePointList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DriverStatus)) {
            return false;
        }
        DriverStatus o = (DriverStatus) other;
        return equals(this.driverID, o.driverID) && equals(this.bizType, o.bizType) && equals(this.travelID, o.travelID) && equals(this.orderID, o.orderID) && equals(this.AppPage, o.AppPage) && equals(this.AppState, o.AppState) && equals(this.visitorInfo, o.visitorInfo) && equals(this.AdsorbLocInfo, o.AdsorbLocInfo) && equals(this.abnormalScene, o.abnormalScene) && equals(this.ETAs, o.ETAs) && equals(this.EDAs, o.EDAs) && equals(this.etaEdaList, o.etaEdaList) && equals(this.timePointList, o.timePointList);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = result * 37 + (driverID != null ? driverID.hashCode() : 0);
        result = result * 37 + (bizType != null ? bizType.hashCode() : 0);
        result = result * 37 + (travelID != null ? travelID.hashCode() : 0);
        result = result * 37 + (orderID != null ? orderID.hashCode() : 0);
        result = result * 37 + (AppPage != null ? AppPage.hashCode() : 0);
        result = result * 37 + (AppState != null ? AppState.hashCode() : 0);
        result = result * 37 + (visitorInfo != null ? visitorInfo.hashCode() : 0);
        result = result * 37 + (AdsorbLocInfo != null ? AdsorbLocInfo.hashCode() : 0);
        result = result * 37 + (abnormalScene != null ? abnormalScene.hashCode() : 0);
        result = result * 37 + (ETAs != null ? ETAs.hashCode() : 0);
        result = result * 37 + (EDAs != null ? EDAs.hashCode() : 0);
        result = result * 37 + (etaEdaList != null ? etaEdaList.hashCode() : 0);
        result = result * 37 + (timePointList != null ? timePointList.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<DriverStatus> {
        public Long driverID;
        public Integer bizType;
        public String travelID;
        public String orderID;
        public enumAppPage AppPage;
        public enumAppState AppState;
        public VisitorInfo visitorInfo;
        public AdsorbLocInfo AdsorbLocInfo;
        public Integer abnormalScene;
        public List<Integer> ETAs;
        public List<Integer> EDAs;
        public List<RouteEtaEda> etaEdaList;
        public List<TimestampMark> timePointList;

        public Builder() {
        }

        public Builder(DriverStatus message) {
            super(message);
            if (message != null) {
                this.driverID = message.driverID;
                this.bizType = message.bizType;
                this.travelID = message.travelID;
                this.orderID = message.orderID;
                this.AppPage = message.AppPage;
                this.AppState = message.AppState;
                this.visitorInfo = message.visitorInfo;
                this.AdsorbLocInfo = message.AdsorbLocInfo;
                this.abnormalScene = message.abnormalScene;
                this.ETAs = copyOf(message.ETAs);
                this.EDAs = copyOf(message.EDAs);
                this.etaEdaList = copyOf(message.etaEdaList);
                this.timePointList = copyOf(message.timePointList);
            }
        }


        public Builder driverID(Long driverID) {
            this.driverID = driverID;
            return this;
        }

        public Builder bizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder travelID(String travelID) {
            this.travelID = travelID;
            return this;
        }

        public Builder orderID(String orderID) {
            this.orderID = orderID;
            return this;
        }

        public Builder AppPage(enumAppPage AppPage) {
            this.AppPage = AppPage;
            return this;
        }

        public Builder AppState(enumAppState AppState) {
            this.AppState = AppState;
            return this;
        }

        public Builder visitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        public Builder AdsorbLocInfo(AdsorbLocInfo AdsorbLocInfo) {
            this.AdsorbLocInfo = AdsorbLocInfo;
            return this;
        }

        public Builder abnormalScene(Integer abnormalScene) {
            this.abnormalScene = abnormalScene;
            return this;
        }

        public Builder ETAs(List<Integer> ETAs) {
            this.ETAs = ETAs;
            return this;
        }

        public Builder EDAs(List<Integer> EDAs) {
            this.EDAs = EDAs;
            return this;
        }

        public Builder etaEdaList(List<RouteEtaEda> etaEdaList) {
            this.etaEdaList = etaEdaList;
            return this;
        }

        public Builder timePointList(List<TimestampMark> timePointList) {
            this.timePointList = timePointList;
            return this;
        }

        @Override
        public DriverStatus build() {
            return new DriverStatus(this);
        }
    }
}
