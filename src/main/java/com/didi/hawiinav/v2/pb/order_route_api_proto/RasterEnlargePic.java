/*
 * Immutable Wire protobuf message carrying two REQUIRED strings, bkPicUrl and arrowPicUrl, built
 * through the nested Builder, whose build() checks that both are set before the private
 * constructor forwards to the public one.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RasterEnlargePic extends Message {

  public static final String DEFAULT_BKPICURL = "";
  public static final String DEFAULT_ARROWPICURL = "";

  @ProtoField(label = REQUIRED, type = STRING, tag = 1)
  public final String bkPicUrl;

  @ProtoField(label = REQUIRED, type = STRING, tag = 2)
  public final String arrowPicUrl;

  /**
   * Bypasses the required-field check, so either string may be null here.
   */
  public RasterEnlargePic(String bkPicUrl, String arrowPicUrl) {
    this.bkPicUrl = bkPicUrl;
    this.arrowPicUrl = arrowPicUrl;
  }

  private RasterEnlargePic(Builder builder) {
    this(builder.bkPicUrl, builder.arrowPicUrl);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) return true;
    if(!(o instanceof RasterEnlargePic)) return false;
    RasterEnlargePic other = (RasterEnlargePic) o;
    return equals(bkPicUrl, other.bkPicUrl)
      && equals(arrowPicUrl, other.arrowPicUrl);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if(result == 0) {
      // With both strings null the result is 0 * 37 + 0 = 0, which matches the not-computed
      // marker, so such a message rehashes on every call.
      result = (bkPicUrl != null ? bkPicUrl.hashCode() : 0);
      result = result * 37 + (arrowPicUrl != null ? arrowPicUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RasterEnlargePic> {

    public String bkPicUrl;

    public String arrowPicUrl;

    public Builder() {
    }

    public Builder(RasterEnlargePic message) {
      super(message);
      if (message == null) return;
      this.bkPicUrl = message.bkPicUrl;
      this.arrowPicUrl = message.arrowPicUrl;
    }

    public Builder bkPicUrl(String bkPicUrl) {
      this.bkPicUrl = bkPicUrl;
      return this;
    }

    public Builder arrowPicUrl(String arrowPicUrl) {
      this.arrowPicUrl = arrowPicUrl;
      return this;
    }

    @Override
    public RasterEnlargePic build() {
      // Rejects a builder with either string unset before the constructor runs, since the
      // constructor checks nothing.
      checkRequiredFields();
      return new RasterEnlargePic(this);
    }
  }
}
