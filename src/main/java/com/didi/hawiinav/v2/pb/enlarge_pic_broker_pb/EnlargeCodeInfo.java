/*
 * Immutable Wire protobuf message with a required int32 type under tag 1 and a repeated int32
 * assist_type list under tag 2. Values are gathered in the nested Builder. build() checks for the
 * required field and then hands the builder to the private constructor. equals compares both
 * fields, and hashCode caches its result in the base class's hashCode field.
 */
package com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class EnlargeCodeInfo extends Message {

  public static final Integer DEFAULT_TYPE = 0;
  /**
   * The constructor does not apply these default constants, so an unset type stays null in the
   * built message.
   */
  public static final List<Integer> DEFAULT_ASSIST_TYPE = Collections.emptyList();
  @ProtoField(
    label = REQUIRED,
    type = INT32,
    tag = 1
  )

  public final Integer type;
  @ProtoField(
    label = REPEATED,
    type = INT32,
    tag = 2
  )

  public final List<Integer> assist_type;

  private EnlargeCodeInfo(EnlargeCodeInfo.Builder builder) {
    this(builder.type, builder.assist_type);
    setBuilder(builder);
  }

  public EnlargeCodeInfo(Integer type, List<Integer> assist_type) {
    this.type = type;
    this.assist_type = immutableCopyOf(assist_type);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.EnlargeCodeInfo)) return false;
    EnlargeCodeInfo o = (EnlargeCodeInfo) other;
    return equals(type, o.type)
        && equals(assist_type, o.assist_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = type != null ? type.hashCode() : 0;
      // A null list adds 1 rather than 0. For type 2 and an empty list, whose hash is 1, the
      // result is 2*37+1 = 75. A result of 0 is recomputed on every call, because 0 marks a hash
      // not yet computed.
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

    @Override
    public EnlargeCodeInfo build() {
      checkRequiredFields();
      return new EnlargeCodeInfo(this);
    }
  }
}
