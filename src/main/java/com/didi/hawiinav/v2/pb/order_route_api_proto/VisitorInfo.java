package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;

/**
 * 请求方信息（大图请求的第 1 字段）
 */
public final class VisitorInfo extends Message {

  private VisitorInfo(Builder builder) {
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    return other instanceof VisitorInfo;
  }

  @Override public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<VisitorInfo> {

    public Builder() {
    }

    public Builder(VisitorInfo message) {
      super(message);
    }

    @Override public VisitorInfo build() {
      return new VisitorInfo(this);
    }
  }
}
