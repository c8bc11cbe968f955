/* Stand-in for the route server's protobuf protocol (outside, decoded by the native route-guidance engine):
 * A named road stretch of a route, by shape-point index. (Wire 1). */
package com.didi.hawiinav.swig.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;
import okio.ByteString;

public final class RoadName extends Message {

  public static final String DEFAULT_NAME = "";
  public static final Integer DEFAULT_BEGIN_IDX = 0;
  public static final Integer DEFAULT_END_IDX = 0;

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String name;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer beginIdx;

  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer endIdx;

  private RoadName(Builder builder) {
    this.name = builder.name;
    this.beginIdx = builder.beginIdx;
    this.endIdx = builder.endIdx;
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoadName)) return false;
    RoadName o = (RoadName) other;
    return equals(name, o.name)
        && equals(beginIdx, o.beginIdx)
        && equals(endIdx, o.endIdx);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (beginIdx != null ? beginIdx.hashCode() : 0);
      result = result * 37 + (endIdx != null ? endIdx.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RoadName> {
    public String name;
    public Integer beginIdx;
    public Integer endIdx;

    public Builder() {
    }

    public Builder(RoadName message) {
      super(message);
      if (message == null) return;
      this.name = message.name;
      this.beginIdx = message.beginIdx;
      this.endIdx = message.endIdx;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder beginIdx(Integer beginIdx) {
      this.beginIdx = beginIdx;
      return this;
    }

    public Builder endIdx(Integer endIdx) {
      this.endIdx = endIdx;
      return this;
    }

    @Override public RoadName build() {
      return new RoadName(this);
    }
  }
}
