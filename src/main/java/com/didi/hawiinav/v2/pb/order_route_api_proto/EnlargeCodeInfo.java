/*
 * Defines a small Wire protobuf message pairing a required int32 type with a repeated int32
 * assist_type list, created through its Builder and validated at build time.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EnlargeCodeInfo extends Message {

  public static final Integer DEFAULT_TYPE = 0;
  public static final List<Integer> DEFAULT_ASSIST_TYPE = Collections.emptyList();

  /**
   * Marked REQUIRED, so build() rejects a builder whose type is null, but the public constructor
   * assigns it unchecked and accepts null.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer type;

  @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
  public final List<Integer> assist_type;

  public EnlargeCodeInfo(Integer type, List<Integer> assist_type) {
    this.type = type;
    this.assist_type = immutableCopyOf(assist_type);
  }

  private EnlargeCodeInfo(Builder builder) {
    this(builder.type, builder.assist_type);
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EnlargeCodeInfo)) return false;
    EnlargeCodeInfo o = (EnlargeCodeInfo) other;
    return equals(type, o.type)
            && equals(assist_type, o.assist_type);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: type 2 with an empty assist_type gives 2*37 + 1 = 75, since an empty list hashes
      // to 1; a null list also adds 1.
      result = (type != null ? type.hashCode() : 0);
      result = result * 37 + (assist_type != null ? assist_type.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<EnlargeCodeInfo> {

    public Integer type;
    public List<Integer> assist_type;

    public Builder() {
    }

    public Builder(EnlargeCodeInfo message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.assist_type = copyOf(message.assist_type);
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder assist_type(List<Integer> assist_type) {
      this.assist_type = checkForNulls(assist_type);
      return this;
    }

    @Override public EnlargeCodeInfo build() {
      // Throws if type was never set, before any message is created.
      checkRequiredFields();
      return new EnlargeCodeInfo(this);
    }
  }
}
