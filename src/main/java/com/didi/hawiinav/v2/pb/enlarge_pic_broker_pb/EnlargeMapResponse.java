/*
 * Immutable Wire protobuf reply that carries a required int32 ret_code, a required string ret_msg
 * and an optional nested MultiEnlargeMap. The nested Builder collects the three values, and
 * build() checks that both required ones are set. The private constructor assigns the fields and
 * then passes the builder to the Message base through setBuilder.
 */
package com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class EnlargeMapResponse extends Message {

  public static final String DEFAULT_RET_MSG = "";
  public static final Integer DEFAULT_RET_CODE = 0;
  @ProtoField(
    label = REQUIRED,
    type = INT32,
    tag = 1
  )

  public final Integer ret_code;
  @ProtoField(
    label = REQUIRED,
    type = STRING,
    tag = 2
  )

  public final String ret_msg;
  /**
   * Tag 3 has no label, so the field is optional and may be null in a built response. Callers
   * should check it before reading the map.
   */
  @ProtoField(tag = 3)
  public final com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.MultiEnlargeMap enlargeMap;

  private EnlargeMapResponse(EnlargeMapResponse.Builder builder) {
    this(builder.ret_code, builder.ret_msg, builder.enlargeMap);
    setBuilder(builder);
  }

  public EnlargeMapResponse(Integer ret_code, String ret_msg,
      com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.MultiEnlargeMap enlargeMap) {
    this.ret_code = ret_code;
    this.ret_msg = ret_msg;
    this.enlargeMap = enlargeMap;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.EnlargeMapResponse)) return false;
    EnlargeMapResponse o = (EnlargeMapResponse) other;
    return equals(ret_code, o.ret_code)
        && equals(ret_msg, o.ret_msg)
        && equals(enlargeMap, o.enlargeMap);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each null field adds 0. With ret_code 1 and the other two fields null, the steps give 1,
      // then 37, then 1369, and the result is cached in hashCode for later calls.
      result = ret_code != null ? ret_code.hashCode() : 0;
      result = result * 37 + (ret_msg != null ? ret_msg.hashCode() : 0);
      result = result * 37 + (enlargeMap != null ? enlargeMap.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<EnlargeMapResponse> {

    public Integer ret_code;
    public String ret_msg;
    public com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.MultiEnlargeMap enlargeMap;

    public Builder() {
    }

    /**
     * Starts from an existing response so that fields can be changed and the response rebuilt. A
     * null message leaves every field unset.
     */
    public Builder(EnlargeMapResponse message) {
      super(message);
      if (message == null) return;
      this.ret_code = message.ret_code;
      this.ret_msg = message.ret_msg;
      this.enlargeMap = message.enlargeMap;
    }

    public Builder ret_code(Integer ret_code) {
      this.ret_code = ret_code;
      return this;
    }

    public Builder ret_msg(String ret_msg) {
      this.ret_msg = ret_msg;
      return this;
    }

    public Builder enlargeMap(com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb.MultiEnlargeMap enlargeMap) {
      this.enlargeMap = enlargeMap;
      return this;
    }

    @Override
    public EnlargeMapResponse build() {
      checkRequiredFields();
      return new EnlargeMapResponse(this);
    }
  }
}
