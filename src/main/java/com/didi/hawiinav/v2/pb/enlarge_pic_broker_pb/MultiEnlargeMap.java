/*
 * Immutable Wire protobuf message that pairs two required enums, enlarge_version and enlarge_type,
 * with four repeated lists: one of RasterEnlargeMap under tag 3 and three of VectorEnlargeMap
 * under tags 4, 5 and 6. The nested Builder collects the fields, and build() rejects a builder
 * whose required enums are unset. The private constructor forwards to the public one, which routes
 * each list through immutableCopyOf. equals compares all six fields, and hashCode folds them
 * together and caches the result.
 */
package com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class MultiEnlargeMap extends Message {

  /**
   * The constructor never uses these DEFAULT_ constants, so an unset enum stays null in a built
   * message rather than taking RasterPic or SingleEnlarge.
   */
  public static final EnlargeVersionEnum DEFAULT_ENLARGE_VERSION = EnlargeVersionEnum.RasterPic;
  public static final EnlargeTypeEnum DEFAULT_ENLARGE_TYPE = EnlargeTypeEnum.SingleEnlarge;
  public static final List<RasterEnlargeMap> DEFAULT_RASTER_PIC = Collections.emptyList();
  public static final List<VectorEnlargeMap> DEFAULT_VEC_PIC_1 = Collections.emptyList();
  public static final List<VectorEnlargeMap> DEFAULT_VEC_PIC_3 = Collections.emptyList();
  public static final List<VectorEnlargeMap> DEFAULT_VEC_PIC_4 = Collections.emptyList();
  @ProtoField(
    label = REQUIRED,
    type = ENUM,
    tag = 1
  )

  public final EnlargeVersionEnum enlarge_version;
  @ProtoField(
    label = REQUIRED,
    type = ENUM,
    tag = 2
  )

  public final EnlargeTypeEnum enlarge_type;
  @ProtoField(
    label = REPEATED,
    messageType = RasterEnlargeMap.class,
    tag = 3
  )
  public final List<com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.RasterEnlargeMap> raster_pic;
  /**
   * Tags 4, 5 and 6 share the VectorEnlargeMap type, so the tag, not the list's position in the
   * class, decides which list an encoded entry belongs to.
   */
  @ProtoField(
    label = REPEATED,
    messageType = VectorEnlargeMap.class,
    tag = 4
  )
  public final List<com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.VectorEnlargeMap> vec_pic_1;
  @ProtoField(
    label = REPEATED,
    messageType = VectorEnlargeMap.class,
    tag = 5
  )
  public final List<com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.VectorEnlargeMap> vec_pic_3;
  @ProtoField(
    label = REPEATED,
    messageType = VectorEnlargeMap.class,
    tag = 6
  )
  public final List<com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.VectorEnlargeMap> vec_pic_4;

  private MultiEnlargeMap(MultiEnlargeMap.Builder builder) {
    // The argument order here must match the public constructor's parameter order. The three
    // vector lists share one type, so swapping them would still compile.
    this(builder.enlarge_version, builder.enlarge_type, builder.raster_pic, builder.vec_pic_1, builder.vec_pic_3, builder.vec_pic_4);
    setBuilder(builder);
  }

  public MultiEnlargeMap(EnlargeVersionEnum enlarge_version, EnlargeTypeEnum enlarge_type,
      List<RasterEnlargeMap> raster_pic, List<VectorEnlargeMap> vec_pic_1, List<VectorEnlargeMap> vec_pic_3,
      List<VectorEnlargeMap> vec_pic_4) {
    this.enlarge_version = enlarge_version;
    this.enlarge_type = enlarge_type;
    // Only the lists pass through immutableCopyOf, while the enums are stored as given.
    this.raster_pic = immutableCopyOf(raster_pic);
    this.vec_pic_1 = immutableCopyOf(vec_pic_1);
    this.vec_pic_3 = immutableCopyOf(vec_pic_3);
    this.vec_pic_4 = immutableCopyOf(vec_pic_4);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.MultiEnlargeMap)) return false;
    MultiEnlargeMap o = (MultiEnlargeMap) other;
    return equals(enlarge_version, o.enlarge_version)
        && equals(enlarge_type, o.enlarge_type)
        && equals(raster_pic, o.raster_pic)
        && equals(vec_pic_1, o.vec_pic_1)
        && equals(vec_pic_3, o.vec_pic_3)
        && equals(vec_pic_4, o.vec_pic_4);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = enlarge_version != null ? enlarge_version.hashCode() : 0;
      result = result * 37 + (enlarge_type != null ? enlarge_type.hashCode() : 0);
      // Lists add 1 when null. With both enums null and four empty lists, each hashing to 1, the
      // steps give 0, 0, 1, 38, 1407 and 52060.
      result = result * 37 + (raster_pic != null ? raster_pic.hashCode() : 1);
      result = result * 37 + (vec_pic_1 != null ? vec_pic_1.hashCode() : 1);
      result = result * 37 + (vec_pic_3 != null ? vec_pic_3.hashCode() : 1);
      result = result * 37 + (vec_pic_4 != null ? vec_pic_4.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MultiEnlargeMap> {

    public EnlargeVersionEnum enlarge_version;
    public EnlargeTypeEnum enlarge_type;
    public List<RasterEnlargeMap> raster_pic;
    public List<VectorEnlargeMap> vec_pic_1;
    public List<VectorEnlargeMap> vec_pic_3;
    public List<VectorEnlargeMap> vec_pic_4;

    public Builder() {
    }

    /**
     * Starts from an existing message so that chosen fields can be replaced. A null message leaves
     * all six fields unset.
     */
    public Builder(MultiEnlargeMap message) {
      super(message);
      if (message == null) return;
      this.enlarge_version = message.enlarge_version;
      this.enlarge_type = message.enlarge_type;
      this.raster_pic = copyOf(message.raster_pic);
      this.vec_pic_1 = copyOf(message.vec_pic_1);
      this.vec_pic_3 = copyOf(message.vec_pic_3);
      this.vec_pic_4 = copyOf(message.vec_pic_4);
    }

    public Builder enlarge_version(EnlargeVersionEnum enlarge_version) {
      this.enlarge_version = enlarge_version;
      return this;
    }

    public Builder enlarge_type(EnlargeTypeEnum enlarge_type) {
      this.enlarge_type = enlarge_type;
      return this;
    }

    public Builder raster_pic(List<RasterEnlargeMap> raster_pic) {
      // Each list setter passes its argument through checkForNulls before storing it, so null
      // elements are checked when the list is set rather than at build time.
      this.raster_pic = checkForNulls(raster_pic);
      return this;
    }

    public Builder vec_pic_1(List<VectorEnlargeMap> vec_pic_1) {
      this.vec_pic_1 = checkForNulls(vec_pic_1);
      return this;
    }

    public Builder vec_pic_3(List<VectorEnlargeMap> vec_pic_3) {
      this.vec_pic_3 = checkForNulls(vec_pic_3);
      return this;
    }

    public Builder vec_pic_4(List<VectorEnlargeMap> vec_pic_4) {
      this.vec_pic_4 = checkForNulls(vec_pic_4);
      return this;
    }

    @Override
    public MultiEnlargeMap build() {
      // Only enlarge_version and enlarge_type are labelled REQUIRED, so any of the four lists may
      // be left unset.
      checkRequiredFields();
      return new MultiEnlargeMap(this);
    }
  }
}
