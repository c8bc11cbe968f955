/*
 * Immutable Wire protobuf message holding a link id and a yaw reason type, both optional. It is
 * built either by the public constructor or by Builder, whose chained setters fill public fields
 * that build() passes through the private constructor. equals compares the two fields, and
 * hashCode mixes them and caches the result in the base class's field.
 */
package com.didi.nav.sdk.common.pb.yawreason;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReportData extends Message {

    /**
     * Neither constructor puts these defaults into a field, so an unset field stays null.
     */
    public static final Long DEFAULT_LINKID = 0L;
    public static final Integer DEFAULT_YAWREASONTYPE = 0;
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long linkId;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer yawReasonType;

    /**
     * @param linkId         @Optional
     * @param yawReasonType 偏航原因的具体类型 @Optional
     */
    public ReportData(Long linkId, Integer yawReasonType) {
        this.linkId = linkId;
        this.yawReasonType = yawReasonType;
    }

    /**
     * Delegates to the public constructor, then hands the builder to the base class; Java requires
     * the this(...) call to come first.
     */
    private ReportData(Builder builder) {
        this(builder.linkId, builder.yawReasonType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReportData)) return false;
        ReportData o = (ReportData) other;
        return equals(linkId, o.linkId)
                && equals(yawReasonType, o.yawReasonType);
    }

    @Override
    public int hashCode() {
        // Zero means "not yet computed", so a message whose real hash is 0 recomputes it on every
        // call. Example: linkId 1 and yawReasonType 2 give 1 * 37 + 2 = 39.
        int result = hashCode;
        if (result == 0) {
            result = linkId != null ? linkId.hashCode() : 0;
            result = result * 37 + (yawReasonType != null ? yawReasonType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReportData> {

        public Long linkId;
        public Integer yawReasonType;

        public Builder() {
            super();
        }

        public Builder(ReportData other) {
            super(other);
            // A null source returns early and leaves both fields null, the same as the empty
            // builder.
            if (other == null) return;
            this.linkId = other.linkId;
            this.yawReasonType = other.yawReasonType;
        }

        public Builder linkId(Long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder yawReasonType(Integer yawReasonType) {
            this.yawReasonType = yawReasonType;
            return this;
        }

        @Override
        public ReportData build() {
            return new ReportData(this);
        }
    }
}
