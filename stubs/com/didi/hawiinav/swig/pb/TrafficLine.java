/* Stand-in for the route server's protobuf protocol (outside, decoded by the native route-guidance engine):
 * A traffic-status stretch of a route, by shape-point index. (Wire 1). */
package com.didi.hawiinav.swig.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;
import okio.ByteString;

public final class TrafficLine extends Message {

  public static final Integer DEFAULT_STATUS = 0;
  public static final Integer DEFAULT_BEGIN_IDX = 0;
  public static final Integer DEFAULT_END_IDX = 0;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer status;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer beginIdx;

  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer endIdx;

  private TrafficLine(Builder builder) {
    this.status = builder.status;
    this.beginIdx = builder.beginIdx;
    this.endIdx = builder.endIdx;
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TrafficLine)) return false;
    TrafficLine o = (TrafficLine) other;
    return equals(status, o.status)
        && equals(beginIdx, o.beginIdx)
        && equals(endIdx, o.endIdx);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = 0;
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (beginIdx != null ? beginIdx.hashCode() : 0);
      result = result * 37 + (endIdx != null ? endIdx.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TrafficLine> {
    public Integer status;
    public Integer beginIdx;
    public Integer endIdx;

    public Builder() {
    }

    public Builder(TrafficLine message) {
      super(message);
      if (message == null) return;
      this.status = message.status;
      this.beginIdx = message.beginIdx;
      this.endIdx = message.endIdx;
    }

    public Builder status(Integer status) {
      this.status = status;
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

    @Override public TrafficLine build() {
      return new TrafficLine(this);
    }
  }
}
