/* Stand-in for the route server's protobuf protocol (outside, decoded by the native route-guidance engine):
 * A point of a route shape. (Wire 1). */
package com.didi.hawiinav.swig.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;
import okio.ByteString;

public final class GeoPoint extends Message {

  public static final Double DEFAULT_LNG = 0D;
  public static final Double DEFAULT_LAT = 0D;

  @ProtoField(tag = 1, type = Datatype.DOUBLE)
  public final Double lng;

  @ProtoField(tag = 2, type = Datatype.DOUBLE)
  public final Double lat;

  private GeoPoint(Builder builder) {
    this.lng = builder.lng;
    this.lat = builder.lat;
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GeoPoint)) return false;
    GeoPoint o = (GeoPoint) other;
    return equals(lng, o.lng)
        && equals(lat, o.lat);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = 0;
      result = result * 37 + (lng != null ? lng.hashCode() : 0);
      result = result * 37 + (lat != null ? lat.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GeoPoint> {
    public Double lng;
    public Double lat;

    public Builder() {
    }

    public Builder(GeoPoint message) {
      super(message);
      if (message == null) return;
      this.lng = message.lng;
      this.lat = message.lat;
    }

    public Builder lng(Double lng) {
      this.lng = lng;
      return this;
    }

    public Builder lat(Double lat) {
      this.lat = lat;
      return this;
    }

    @Override public GeoPoint build() {
      return new GeoPoint(this);
    }
  }
}
