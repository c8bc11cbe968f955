/*
 * Defines a Wire protobuf message that wraps up to four alternative enlarged-picture payloads:
 * vector info versions 1, 3 and 4 and a raster picture, each an optional nested message. The
 * Builder collects them, and build() hands them to the constructor with no required-field check,
 * so a message with all four null is accepted. Readers must test each field for null to find which
 * form is present.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EnlargePic extends Message {

  /**
   * All four fields are nested messages with no declared defaults, so absent ones are null.
   */
  @ProtoField(tag = 1) public final VecEnlargeInfoV1 vecEnlargeInfoV1;
  @ProtoField(tag = 2) public final NewVecEnlargeInfoV3 vecEnlargeInfoV3;
  @ProtoField(tag = 3) public final NewVecEnlargeInfoV4 vecEnlargeInfoV4;
  @ProtoField(tag = 4) public final RasterEnlargePic rasterEnlargePic;
  public EnlargePic(VecEnlargeInfoV1 vecEnlargeInfoV1, NewVecEnlargeInfoV3 vecEnlargeInfoV3,
                    NewVecEnlargeInfoV4 vecEnlargeInfoV4, RasterEnlargePic rasterEnlargePic) {
    this.vecEnlargeInfoV1 = vecEnlargeInfoV1;
    this.vecEnlargeInfoV3 = vecEnlargeInfoV3;
    this.vecEnlargeInfoV4 = vecEnlargeInfoV4;
    this.rasterEnlargePic = rasterEnlargePic;
  }
  private EnlargePic(Builder builder) {
    this(builder.vecEnlargeInfoV1, builder.vecEnlargeInfoV3, builder.vecEnlargeInfoV4,
            builder.rasterEnlargePic);
    setBuilder(builder);
  }
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EnlargePic)) return false;
    EnlargePic o = (EnlargePic) other;
    return equals(vecEnlargeInfoV1, o.vecEnlargeInfoV1)
            && equals(vecEnlargeInfoV3, o.vecEnlargeInfoV3)
            && equals(vecEnlargeInfoV4, o.vecEnlargeInfoV4)
            && equals(rasterEnlargePic, o.rasterEnlargePic);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each null field adds 0, so a message with all four null hashes to 0. Because 0 also marks
      // an uncached value, such a message is rehashed on every call.
      result = vecEnlargeInfoV1 != null ? vecEnlargeInfoV1.hashCode() : 0;
      result = result * 37 + (vecEnlargeInfoV3 != null ? vecEnlargeInfoV3.hashCode() : 0);
      result = result * 37 + (vecEnlargeInfoV4 != null ? vecEnlargeInfoV4.hashCode() : 0);
      result = result * 37 + (rasterEnlargePic != null ? rasterEnlargePic.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<EnlargePic> {

    public VecEnlargeInfoV1 vecEnlargeInfoV1;
    public NewVecEnlargeInfoV3 vecEnlargeInfoV3;
    public NewVecEnlargeInfoV4 vecEnlargeInfoV4;
    public RasterEnlargePic rasterEnlargePic;

    public Builder() {
    }

    /**
     * Copies the four references straight from the message, so the builder and the original share
     * the same nested objects.
     */
    public Builder(EnlargePic message) {
      super(message);
      if (message == null) return;
      this.vecEnlargeInfoV1 = message.vecEnlargeInfoV1;
      this.vecEnlargeInfoV3 = message.vecEnlargeInfoV3;
      this.vecEnlargeInfoV4 = message.vecEnlargeInfoV4;
      this.rasterEnlargePic = message.rasterEnlargePic;
    }

    public Builder vecEnlargeInfoV1(VecEnlargeInfoV1 vecEnlargeInfoV1) {
      this.vecEnlargeInfoV1 = vecEnlargeInfoV1;
      return this;
    }

    public Builder vecEnlargeInfoV3(NewVecEnlargeInfoV3 vecEnlargeInfoV3) {
      this.vecEnlargeInfoV3 = vecEnlargeInfoV3;
      return this;
    }

    public Builder vecEnlargeInfoV4(NewVecEnlargeInfoV4 vecEnlargeInfoV4) {
      this.vecEnlargeInfoV4 = vecEnlargeInfoV4;
      return this;
    }

    public Builder rasterEnlargePic(RasterEnlargePic rasterEnlargePic) {
      this.rasterEnlargePic = rasterEnlargePic;
      return this;
    }

    @Override
    public EnlargePic build() {
      return new EnlargePic(this);
    }
  }
}
