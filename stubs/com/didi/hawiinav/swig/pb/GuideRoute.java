/* Stand-in for the route server's protobuf protocol (outside, decoded by the native route-guidance engine):
 * One route of the reply: id, time, distance, shape points, traffic lines, road names. (Wire 1). */
package com.didi.hawiinav.swig.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;
import okio.ByteString;

public final class GuideRoute extends Message {

  public static final Long DEFAULT_ROUTE_ID = 0L;
  public static final Integer DEFAULT_ETA = 0;
  public static final Integer DEFAULT_EDA = 0;
  public static final List<GeoPoint> DEFAULT_POINTS = Collections.emptyList();
  public static final List<TrafficLine> DEFAULT_TRAFFIC_LINES = Collections.emptyList();
  public static final List<RoadName> DEFAULT_ROAD_NAMES = Collections.emptyList();
  public static final Integer DEFAULT_LIGHT_CNT = 0;

  @ProtoField(tag = 1, type = Datatype.UINT64)
  public final Long routeId;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer eta;

  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer eda;

  @ProtoField(tag = 4, label = Label.REPEATED, messageType = GeoPoint.class)
  public final List<GeoPoint> points;

  @ProtoField(tag = 5, label = Label.REPEATED, messageType = TrafficLine.class)
  public final List<TrafficLine> trafficLines;

  @ProtoField(tag = 6, label = Label.REPEATED, messageType = RoadName.class)
  public final List<RoadName> roadNames;

  @ProtoField(tag = 7, type = Datatype.INT32)
  public final Integer lightCnt;

  private GuideRoute(Builder builder) {
    this.routeId = builder.routeId;
    this.eta = builder.eta;
    this.eda = builder.eda;
    this.points = immutableCopyOf(builder.points);
    this.trafficLines = immutableCopyOf(builder.trafficLines);
    this.roadNames = immutableCopyOf(builder.roadNames);
    this.lightCnt = builder.lightCnt;
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideRoute)) return false;
    GuideRoute o = (GuideRoute) other;
    return equals(routeId, o.routeId)
        && equals(eta, o.eta)
        && equals(eda, o.eda)
        && equals(points, o.points)
        && equals(trafficLines, o.trafficLines)
        && equals(roadNames, o.roadNames)
        && equals(lightCnt, o.lightCnt);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = 0;
      result = result * 37 + (routeId != null ? routeId.hashCode() : 0);
      result = result * 37 + (eta != null ? eta.hashCode() : 0);
      result = result * 37 + (eda != null ? eda.hashCode() : 0);
      result = result * 37 + (points != null ? points.hashCode() : 0);
      result = result * 37 + (trafficLines != null ? trafficLines.hashCode() : 0);
      result = result * 37 + (roadNames != null ? roadNames.hashCode() : 0);
      result = result * 37 + (lightCnt != null ? lightCnt.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GuideRoute> {
    public Long routeId;
    public Integer eta;
    public Integer eda;
    public List<GeoPoint> points;
    public List<TrafficLine> trafficLines;
    public List<RoadName> roadNames;
    public Integer lightCnt;

    public Builder() {
    }

    public Builder(GuideRoute message) {
      super(message);
      if (message == null) return;
      this.routeId = message.routeId;
      this.eta = message.eta;
      this.eda = message.eda;
      this.points = copyOf(message.points);
      this.trafficLines = copyOf(message.trafficLines);
      this.roadNames = copyOf(message.roadNames);
      this.lightCnt = message.lightCnt;
    }

    public Builder routeId(Long routeId) {
      this.routeId = routeId;
      return this;
    }

    public Builder eta(Integer eta) {
      this.eta = eta;
      return this;
    }

    public Builder eda(Integer eda) {
      this.eda = eda;
      return this;
    }

    public Builder points(List<GeoPoint> points) {
      this.points = checkForNulls(points);
      return this;
    }

    public Builder trafficLines(List<TrafficLine> trafficLines) {
      this.trafficLines = checkForNulls(trafficLines);
      return this;
    }

    public Builder roadNames(List<RoadName> roadNames) {
      this.roadNames = checkForNulls(roadNames);
      return this;
    }

    public Builder lightCnt(Integer lightCnt) {
      this.lightCnt = lightCnt;
      return this;
    }

    @Override public GuideRoute build() {
      return new GuideRoute(this);
    }
  }
}
