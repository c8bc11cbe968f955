/* Stand-in for the route server's protobuf protocol (outside, decoded by the native route-guidance engine):
 * The route server's reply as the engine's decoder reads it: result code, routes, traffic events. (Wire 1). */
package com.didi.hawiinav.swig.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;
import okio.ByteString;

public final class RouteReply extends Message {

  public static final Integer DEFAULT_RET_CODE = 0;
  public static final Boolean DEFAULT_MANDATORY = false;
  public static final String DEFAULT_RECOMMEND_INFO = "";
  public static final Integer DEFAULT_NG_PACKAGE_STRATEGY = 0;
  public static final List<GuideRoute> DEFAULT_ROUTES = Collections.emptyList();
  public static final ByteString DEFAULT_TRAFFIC_EVENT = ByteString.EMPTY;
  public static final Double DEFAULT_CONFIDENCE = 0D;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer retCode;

  @ProtoField(tag = 2, type = Datatype.BOOL)
  public final Boolean mandatory;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String recommendInfo;

  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer ngPackageStrategy;

  @ProtoField(tag = 5, label = Label.REPEATED, messageType = GuideRoute.class)
  public final List<GuideRoute> routes;

  @ProtoField(tag = 6, type = Datatype.BYTES)
  public final ByteString trafficEvent;

  @ProtoField(tag = 7, type = Datatype.DOUBLE)
  public final Double confidence;

  private RouteReply(Builder builder) {
    this.retCode = builder.retCode;
    this.mandatory = builder.mandatory;
    this.recommendInfo = builder.recommendInfo;
    this.ngPackageStrategy = builder.ngPackageStrategy;
    this.routes = immutableCopyOf(builder.routes);
    this.trafficEvent = builder.trafficEvent;
    this.confidence = builder.confidence;
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RouteReply)) return false;
    RouteReply o = (RouteReply) other;
    return equals(retCode, o.retCode)
        && equals(mandatory, o.mandatory)
        && equals(recommendInfo, o.recommendInfo)
        && equals(ngPackageStrategy, o.ngPackageStrategy)
        && equals(routes, o.routes)
        && equals(trafficEvent, o.trafficEvent)
        && equals(confidence, o.confidence);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = 0;
      result = result * 37 + (retCode != null ? retCode.hashCode() : 0);
      result = result * 37 + (mandatory != null ? mandatory.hashCode() : 0);
      result = result * 37 + (recommendInfo != null ? recommendInfo.hashCode() : 0);
      result = result * 37 + (ngPackageStrategy != null ? ngPackageStrategy.hashCode() : 0);
      result = result * 37 + (routes != null ? routes.hashCode() : 0);
      result = result * 37 + (trafficEvent != null ? trafficEvent.hashCode() : 0);
      result = result * 37 + (confidence != null ? confidence.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RouteReply> {
    public Integer retCode;
    public Boolean mandatory;
    public String recommendInfo;
    public Integer ngPackageStrategy;
    public List<GuideRoute> routes;
    public ByteString trafficEvent;
    public Double confidence;

    public Builder() {
    }

    public Builder(RouteReply message) {
      super(message);
      if (message == null) return;
      this.retCode = message.retCode;
      this.mandatory = message.mandatory;
      this.recommendInfo = message.recommendInfo;
      this.ngPackageStrategy = message.ngPackageStrategy;
      this.routes = copyOf(message.routes);
      this.trafficEvent = message.trafficEvent;
      this.confidence = message.confidence;
    }

    public Builder retCode(Integer retCode) {
      this.retCode = retCode;
      return this;
    }

    public Builder mandatory(Boolean mandatory) {
      this.mandatory = mandatory;
      return this;
    }

    public Builder recommendInfo(String recommendInfo) {
      this.recommendInfo = recommendInfo;
      return this;
    }

    public Builder ngPackageStrategy(Integer ngPackageStrategy) {
      this.ngPackageStrategy = ngPackageStrategy;
      return this;
    }

    public Builder routes(List<GuideRoute> routes) {
      this.routes = checkForNulls(routes);
      return this;
    }

    public Builder trafficEvent(ByteString trafficEvent) {
      this.trafficEvent = trafficEvent;
      return this;
    }

    public Builder confidence(Double confidence) {
      this.confidence = confidence;
      return this;
    }

    @Override public RouteReply build() {
      return new RouteReply(this);
    }
  }
}
