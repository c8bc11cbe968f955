/*
 * Immutable protobuf message carrying a timestamp, a byte payload with its length, a list of route
 * ids and a current route id, declared as Wire annotated fields. Values are set on the nested
 * Builder, and its build() passes the builder to the private constructor, which copies each field
 * and then calls setBuilder. The public constructor builds a message directly from values. equals
 * compares all five fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class NavDataInfo extends Message {

    /**
     * Zero or empty values for each field. Neither constructor applies them, so a field left unset
     * on the builder stays null in the message.
     */
    public static final Long DEFAULT_MTIMESTAMP = 0L;
    public static final ByteString DEFAULT_RGDATASTR = ByteString.EMPTY;
    public static final Long DEFAULT_RGDATALENGTH = 0L;
    public static final List<Long> DEFAULT_ROUTEIDS = Collections.emptyList();
    public static final Long DEFAULT_CURRENTROUTEID = 0L;

    /**
     * Tag numbers are the protobuf field numbers written on the wire, so changing one stops data
     * written under the old number from decoding into this field.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString rgDataStr;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long rgDataLength;

    /**
     * REPEATED makes this a list field, with one INT64 value for each element.
     */
    @ProtoField(tag = 4, label = Message.Label.REPEATED, type = Message.Datatype.INT64)
    public final List<Long> routeIds;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long currentRouteId;

    /**
     * Delegates to the value constructor, then passes the builder to setBuilder. build() is its
     * only caller here.
     */
    private NavDataInfo(NavDataInfo.Builder builder) {
        this(builder.mTimeStamp, builder.rgDataStr, builder.rgDataLength, builder.routeIds, builder.currentRouteId);
        setBuilder(builder);
    }

    public NavDataInfo(Long mTimeStamp, ByteString rgDataStr, Long rgDataLength, List<Long> routeIds, Long currentRouteId) {
        this.mTimeStamp = mTimeStamp;
        this.rgDataStr = rgDataStr;
        this.rgDataLength = rgDataLength;
        // routeIds goes through immutableCopyOf rather than being stored as given, unlike the
        // other four fields.
        this.routeIds = immutableCopyOf(routeIds);
        this.currentRouteId = currentRouteId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NavDataInfo)) return false;
        NavDataInfo o = (NavDataInfo)other;
        return equals(mTimeStamp, o.mTimeStamp)
                && equals(rgDataStr, o.rgDataStr)
                && equals(rgDataLength, o.rgDataLength)
                && equals(routeIds, o.routeIds)
                && equals(currentRouteId, o.currentRouteId);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet. With every field null the steps
        // give 0, 0 and 0, then 0*37+1=1 because a null routeIds counts as 1, then 1*37+0=37, so
        // 37 is cached.
        int result = hashCode;
        if (result == 0) {
            result = mTimeStamp != null ? mTimeStamp.hashCode() : 0;
            result = result * 37 + (rgDataStr != null ? rgDataStr.hashCode() : 0);
            result = result * 37 + (rgDataLength != null ? rgDataLength.hashCode() : 0);
            result = result * 37 + (routeIds != null ? routeIds.hashCode() : 1);
            result = result * 37 + (currentRouteId != null ? currentRouteId.hashCode() : 0);
            hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<NavDataInfo> {

        public Long mTimeStamp;
        public ByteString rgDataStr;
        public Long rgDataLength;
        public List<Long> routeIds;
        public Long currentRouteId;

        public Builder() {
        }

        public Builder(NavDataInfo message) {
            super(message);
            if (message == null) return;
            this.mTimeStamp = message.mTimeStamp;
            this.rgDataStr = message.rgDataStr;
            this.rgDataLength = message.rgDataLength;
            this.routeIds = copyOf(message.routeIds);
            this.currentRouteId = message.currentRouteId;
        }

        public Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        public Builder rgDataStr(ByteString rgDataStr) {
            this.rgDataStr = rgDataStr;
            return this;
        }

        public Builder rgDataLength(Long rgDataLength) {
            this.rgDataLength = rgDataLength;
            return this;
        }

        public Builder routeIds(List<Long> routeIds) {
            this.routeIds = checkForNulls(routeIds);
            return this;
        }

        public Builder currentRouteId(Long currentRouteId) {
            this.currentRouteId = currentRouteId;
            return this;
        }

        @Override
        public NavDataInfo build() {
            return new NavDataInfo(this);
        }
    }
}
