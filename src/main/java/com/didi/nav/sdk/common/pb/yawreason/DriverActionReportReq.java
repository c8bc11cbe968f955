/*
 * Wire protobuf message for a driver action report, carrying the action type, visitor info, order,
 * business, driver, location, city, status and report data. Callers fill the public fields of the
 * nested Builder, and build() checks the required field before the private constructor copies
 * those fields over. equals compares all nine fields, and hashCode combines them in the same order
 * and caches the result.
 */
package com.didi.nav.sdk.common.pb.yawreason;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DriverActionReportReq extends Message {
    /**
     * DEFAULT_CITYID and DEFAULT_REPORTSTATUS refer to the same Integer 0 as DEFAULT_BIZTYPE.
     */
    public static final String DEFAULT_ORDERID = "";
    public static final String DEFAULT_REPORTDATA = "";
    public static final ActionReportType DEFAULT_ACTIONTYPE = ActionReportType.ReportTypeUNKNOWN;
    public static final Integer DEFAULT_BIZTYPE = 0;
    public static final Long DEFAULT_DRIVERID = 0L;
    public static final Integer DEFAULT_CITYID = DEFAULT_BIZTYPE;
    public static final Integer DEFAULT_REPORTSTATUS = DEFAULT_CITYID;

    /**
     * Wire encodes each field by its tag, not by where it is declared. Renumbering a tag changes
     * the bytes sent to the server.
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String orderId;

    /**
     * This is the only required field, so Builder.build() fails if actionType is null.
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final ActionReportType actionType;

    @ProtoField(tag = 2)
    public final VisitorInfo visitorInfo;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer bizType;

    /**
     * A UINT64 is held in a signed Long. Values above Long.MAX_VALUE would appear negative in
     * Java.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT64)
    public final Long driverID;

    @ProtoField(tag = 6)
    public final DoublePoint driverPoint;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer cityId;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer reportStatus;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String reportData;

    /**
     * This public constructor does no required-field check, so it can create a message with a null
     * actionType.
     */
    public DriverActionReportReq(ActionReportType actionType, VisitorInfo visitorInfo, String orderId, Integer bizType, Long driverID, DoublePoint driverPoint, Integer cityId, Integer reportStatus, String reportData) {
        this.actionType = actionType;
        this.visitorInfo = visitorInfo;
        this.orderId = orderId;
        this.bizType = bizType;
        this.driverID = driverID;
        this.driverPoint = driverPoint;
        this.cityId = cityId;
        this.reportStatus = reportStatus;
        this.reportData = reportData;
    }

    /**
     * setBuilder hands the builder to the Wire base class after the fields are copied, so that
     * base-class state kept in the builder carries over to the message.
     */
    private DriverActionReportReq(Builder builder) {
        this(builder.actionType, builder.visitorInfo, builder.orderId, builder.bizType, builder.driverID, builder.driverPoint, builder.cityId, builder.reportStatus, builder.reportData);
        setBuilder(builder);
    }

    /**
     * Compares all nine fields in order, using the base class's null-safe equals helper. Two
     * messages with the same null fields are therefore equal.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DriverActionReportReq)) {
            return false;
        }
        DriverActionReportReq drag = (DriverActionReportReq) object;
        return equals((Object) this.actionType, (Object) drag.actionType) && equals((Object) this.visitorInfo, (Object) drag.visitorInfo) && equals((Object) this.orderId, (Object) drag.orderId) && equals((Object) this.bizType, (Object) drag.bizType) && equals((Object) this.driverID, (Object) drag.driverID) && equals((Object) this.driverPoint, (Object) drag.driverPoint) && equals((Object) this.cityId, (Object) drag.cityId) && equals((Object) this.reportStatus, (Object) drag.reportStatus) && equals((Object) this.reportData, (Object) drag.reportData);
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means "not yet computed." A
     * message whose hash really is 0 is recomputed on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        ActionReportType actionReportType = this.actionType;
        // Each field's hash is added and then multiplied by 37, with int overflow wrapping. For
        // example, if only actionType is set, with hash h, the result is h·37⁸, because eight
        // multiplications follow it and reportData adds 0.
        int hashCode = (actionReportType != null ? actionReportType.hashCode() : 0) * 37;
        VisitorInfo visitorInfo = this.visitorInfo;
        hashCode = (hashCode + (visitorInfo != null ? visitorInfo.hashCode() : 0)) * 37;
        String str = this.orderId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        Integer num = this.bizType;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 37;
        Long l = this.driverID;
        hashCode = (hashCode + (l != null ? l.hashCode() : 0)) * 37;
        DoublePoint doublePoint = this.driverPoint;
        hashCode = (hashCode + (doublePoint != null ? doublePoint.hashCode() : 0)) * 37;
        num = this.cityId;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 37;
        num = this.reportStatus;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 37;
        str = this.reportData;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }

    /**
     * The fields are public so callers can assign them directly, as YawFeedbackReporter does,
     * instead of using the fluent setters.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<DriverActionReportReq> {
        public ActionReportType actionType;
        public Integer bizType;
        public Integer cityId;
        public Long driverID;
        public DoublePoint driverPoint;
        public String orderId;
        public Integer reportStatus;
        public String reportData;
        public VisitorInfo visitorInfo;

        public Builder() {
        }

        /**
         * Copies every field from an existing message. Passing null yields an empty builder.
         */
        public Builder(DriverActionReportReq message) {
            super(message);
            if (message != null) {
                this.actionType = message.actionType;
                this.visitorInfo = message.visitorInfo;
                this.orderId = message.orderId;
                this.bizType = message.bizType;
                this.driverID = message.driverID;
                this.driverPoint = message.driverPoint;
                this.cityId = message.cityId;
                this.reportStatus = message.reportStatus;
                this.reportData = message.reportData;
            }
        }

        public Builder actionType(ActionReportType actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder visitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder bizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder driverID(Long driverID) {
            this.driverID = driverID;
            return this;
        }

        public Builder driverPoint(DoublePoint driverPoint) {
            this.driverPoint = driverPoint;
            return this;
        }

        public Builder cityId(Integer cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder reportStatus(Integer reportStatus) {
            this.reportStatus = reportStatus;
            return this;
        }

        public Builder reportData(String reportData) {
            this.reportData = reportData;
            return this;
        }

        /**
         * Checks required fields before building, so a missing actionType makes this throw instead
         * of producing a message.
         */
        public DriverActionReportReq build() {
            checkRequiredFields();
            return new DriverActionReportReq(this);
        }
    }
}
