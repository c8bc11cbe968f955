/*
 * Holds one Wire protobuf message with two REQUIRED strings, the background picture path and the
 * arrow picture path. Values come in through the public constructor or through the Builder, whose
 * build() checks both required fields first. Equality and a cached hash cover both fields.
 */
package com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RasterEnlargeMap extends Message {

    public static final String DEFAULT_BKPICURL = "";
    public static final String DEFAULT_ARROWPICURL = "";

    /**
     * 底图路径
     */
    @ProtoField(tag = 1, label = Label.REQUIRED, type = Datatype.STRING)
    public final String bkPicUrl;

    /**
     * 箭头路径
     */
    @ProtoField(tag = 2, label = Label.REQUIRED, type = Datatype.STRING)
    public final String arrowPicUrl;

    /**
     * Stores both strings as given; unlike build(), this path runs no required-field check, so
     * null values can reach the message.
     */
    public RasterEnlargeMap(String bkPicUrl, String arrowPicUrl) {
        this.bkPicUrl = bkPicUrl;
        this.arrowPicUrl = arrowPicUrl;
    }

    private RasterEnlargeMap(Builder builder) {
        this(builder.bkPicUrl, builder.arrowPicUrl);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RasterEnlargeMap)) {
            return false;
        }
        RasterEnlargeMap o = (RasterEnlargeMap) other;
        return equals(bkPicUrl, o.bkPicUrl)
                && equals(arrowPicUrl, o.arrowPicUrl);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null strings add 0. With both null the result is 0, the same as the not-yet-computed
            // marker, so it is recomputed on every call.
            result = bkPicUrl != null ? bkPicUrl.hashCode() : 0;
            result = result * 37 + (arrowPicUrl != null ? arrowPicUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RasterEnlargeMap> {

        public String bkPicUrl;
        public String arrowPicUrl;

        public Builder() {
        }

        public Builder(RasterEnlargeMap message) {
            super(message);
            if (message == null) return;
            this.bkPicUrl = message.bkPicUrl;
            this.arrowPicUrl = message.arrowPicUrl;
        }

        public Builder bkPicUrl(String bkPicUrl) {
            this.bkPicUrl = bkPicUrl;
            return this;
        }

        public Builder arrowPicUrl(String arrowPicUrl) {
            this.arrowPicUrl = arrowPicUrl;
            return this;
        }

        @Override
        public RasterEnlargeMap build() {
            // Must run before construction: it checks the REQUIRED fields bkPicUrl and
            // arrowPicUrl, and a missing one makes build() throw here.
            checkRequiredFields();
            return new RasterEnlargeMap(this);
        }
    }

}
