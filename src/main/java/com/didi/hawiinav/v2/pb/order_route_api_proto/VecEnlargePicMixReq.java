/*
 * Defines the request message for an enlarged-picture navigation call, read and written by the
 * Wire protobuf runtime through the @ProtoField tags on its fields. A caller fills a Builder
 * through chained setters and calls build(), which checks the required fields and then goes
 * through the private constructor. The public constructor fills the same nine immutable fields
 * directly. equals and hashCode both cover all nine fields, and hashCode caches its result in the
 * field inherited from Message.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 大图导航接口
 */
public final class VecEnlargePicMixReq extends Message {

    /**
     * Defaults for the two optional string fields, map_version and orderId.
     */
    public static final String DEFAULT_MAP_VERSION = "";
    public static final String DEFAULT_ORDERID     = "";

    public static final Integer           DEFAULT_BIZTYPE = 0;
    public static final Long              DEFAULT_DRIVERID = 0L;
    /**
     * DEFAULT_HEIGHT, DEFAULT_WIDTH and DEFAULT_CITYID are chained from DEFAULT_BIZTYPE, so all
     * four are the same Integer 0; changing DEFAULT_BIZTYPE changes every one of them.
     */
    public static final Integer DEFAULT_HEIGHT = DEFAULT_BIZTYPE;
    public static final Integer DEFAULT_WIDTH = DEFAULT_HEIGHT;
    public static final List<EnlargePic> DEFAULT_ENLARGE_PIC = Collections.emptyList();
    public static final Integer DEFAULT_CITYID     = DEFAULT_WIDTH;

    /**
     * Tags 1 to 3 are REQUIRED, so build() rejects a builder that lacks visitorInfo, bizType or
     * driverId; tags 4 to 9 may stay null.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final VisitorInfo visitorInfo;

    /**
     * 业务线
     */
    @ProtoField(tag = 2, label = Label.REQUIRED, type = Datatype.INT32)
    public final Integer            bizType;

    /**
     * 司机ID
     */
    @ProtoField(tag = 3, label = Label.REQUIRED, type = Datatype.INT64)
    public final Long              driverId;

    /**
     * 图片高
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer           height;
    /**
     * 图片宽
     */
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer           width;
    /**
     * 地图版本
     */
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String            map_version;
    /**
     * 大图数据
     */
    @ProtoField(tag = 7, label = Label.REPEATED, messageType = EnlargePic.class)
    public final List<EnlargePic>  enlarge_pic;
    /**
     * 城市id
     */
    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer             cityId;

    /**
     * 订单id
     */
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String            orderId;

    /**
     * Unlike build(), this constructor runs no required-field check, so it can produce a message
     * whose required fields are null.
     */
    public VecEnlargePicMixReq(VisitorInfo visitorInfo, Integer bizType, Long driverId, Integer height, Integer width, String map_version, List<EnlargePic> enlarge_pic, Integer cityId, String orderId)
    {
        this.visitorInfo = visitorInfo;
        this.bizType = bizType;
        this.driverId = driverId;
        this.height = height;
        this.width = width;
        this.map_version = map_version;
        this.enlarge_pic = immutableCopyOf(enlarge_pic);
        this.cityId = cityId;
        this.orderId = orderId;
    }

    /**
     * Reached only from Builder.build(); setBuilder hands the builder to the Message base once
     * every field has been assigned.
     */
    private VecEnlargePicMixReq(Builder builder) {
        this(builder.visitorInfo, builder.bizType, builder.driverId, builder.height, builder.width, builder.map_version, builder.enlarge_pic, builder.cityId, builder.orderId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof VecEnlargePicMixReq)) return false;
        VecEnlargePicMixReq o = (VecEnlargePicMixReq) obj;
        // Two requests are equal only when every one of the nine fields matches, including the
        // picture list.
        return equals(visitorInfo, o.visitorInfo) && equals(bizType, o.bizType) && equals(driverId, o.driverId) && equals(height, o.height) && equals(width, o.width) && equals(map_version, o.map_version) && equals(enlarge_pic, o.enlarge_pic) && equals(cityId, o.cityId) && equals(orderId, o.orderId);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited hashCode field, where 0 means not
        // yet computed; a message whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = visitorInfo != null ? visitorInfo.hashCode() : 0;
            result = result * 37 + (bizType != null ? bizType.hashCode() : 0);
            result = result * 37 + (driverId != null ? driverId.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (map_version != null ? map_version.hashCode() : 0);
            // A null enlarge_pic adds 1 rather than 0 to the hash, unlike every other null field
            // here.
            result = result * 37 + (enlarge_pic != null ? enlarge_pic.hashCode() : 1);
            result = result * 37 + (cityId != null ? cityId.hashCode() : 0);
            result = result * 37 + (orderId != null ? orderId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VecEnlargePicMixReq> {
        public VisitorInfo visitorInfo;
        public Integer            bizType;
        public Long              driverId;
        public Integer           height;
        public Integer           width;
        public String            map_version;
        public List<EnlargePic>  enlarge_pic;
        public Integer             cityId;
        public String            orderId;

        public Builder() {
        }

        public Builder(VecEnlargePicMixReq message) {
            super(message);
            if (message == null) return;
            this.visitorInfo = message.visitorInfo;
            this.bizType = message.bizType;
            this.driverId = message.driverId;
            this.height = message.height;
            this.width = message.width;
            this.map_version = message.map_version;
            this.enlarge_pic = copyOf(message.enlarge_pic);
            this.cityId = message.cityId;
            this.orderId = message.orderId;
        }

        public Builder visitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        public Builder bizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder driverId(Long driverId) {
            this.driverId = driverId;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder map_version(String map_version) {
            this.map_version = map_version;
            return this;
        }

        public Builder enlarge_pic(List<EnlargePic> enlarge_pic) {
            // Only the list setter passes its argument through checkForNulls; the other setters
            // store their value as given.
            this.enlarge_pic = checkForNulls(enlarge_pic);
            return this;
        }

        public Builder cityId(Integer cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        @Override
        public VecEnlargePicMixReq build() {
            // checkRequiredFields runs before construction, so a missing tag 1, 2 or 3 fails here
            // and no message is produced.
            checkRequiredFields();
            return new VecEnlargePicMixReq(this);
        }
    }
}
