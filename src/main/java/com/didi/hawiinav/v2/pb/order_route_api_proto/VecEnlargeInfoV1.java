/*
 * Immutable Wire protobuf message made of five repeated INT64 link-id lists (tags 1 to 5) and an
 * optional INT32 version (tag 6), none of them REQUIRED. The nested Builder collects values, and
 * its build() calls the private constructor, which forwards to the public one and calls
 * setBuilder. equals compares exactly these six fields, and hashCode folds the same six into a
 * value cached in the inherited hashCode field.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class VecEnlargeInfoV1 extends Message {

  /**
   * The constructor does not apply these defaults: an unset version stays null, and readers fall
   * back to DEFAULT_VERSION themselves.
   */
  public static final List<Long> DEFAULT_INLINKIDS = Collections.emptyList();
  public static final List<Long> DEFAULT_OUTLINKIDS = Collections.emptyList();
  public static final List<Long> DEFAULT_PASSLINKIDS = Collections.emptyList();
  public static final List<Long> DEFAULT_NEXTINTERINLINKS = Collections.emptyList();
  public static final List<Long> DEFAULT_CONFUSINGINTERLINKS = Collections.emptyList();
  public static final Integer DEFAULT_VERSION = 0;

  @ProtoField(label = REPEATED, type = INT64, tag = 1)
  public final List<Long> inLinkIds;

  @ProtoField(label = REPEATED, type = INT64, tag = 2)
  public final List<Long> outLinkIds;

  @ProtoField(label = REPEATED, type = INT64, tag = 3)
  public final List<Long> passLinkIds;

  @ProtoField(label = REPEATED, type = INT64, tag = 4)
  public final List<Long> nextInterInLinks;

  @ProtoField(label = REPEATED, type = INT64, tag = 5)
  public final List<Long> confusingInterLinks;

  @ProtoField(type = INT32, tag = 6)
  public final Integer version;

  /**
   * Public constructor: lists are stored through immutableCopyOf and version as passed. No check
   * runs, as no field is REQUIRED.
   */
  public VecEnlargeInfoV1(List<Long> inLinkIds,
      List<Long> outLinkIds,
      List<Long> passLinkIds,
      List<Long> nextInterInLinks,
      List<Long> confusingInterLinks,
      Integer version) {
    this.inLinkIds = immutableCopyOf(inLinkIds);
    this.outLinkIds = immutableCopyOf(outLinkIds);
    this.passLinkIds = immutableCopyOf(passLinkIds);
    this.nextInterInLinks = immutableCopyOf(nextInterInLinks);
    this.confusingInterLinks = immutableCopyOf(confusingInterLinks);
    this.version = version;
  }

  private VecEnlargeInfoV1(Builder builder) {
    // All five lists are List<Long>, so the argument order must match the public constructor
    // exactly; a swap compiles and moves ids between fields.
    this(builder.inLinkIds, builder.outLinkIds, builder.passLinkIds, builder.nextInterInLinks, builder.confusingInterLinks, builder.version);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) return true;
    if(!(o instanceof VecEnlargeInfoV1)) return false;
    VecEnlargeInfoV1 other = (VecEnlargeInfoV1) o;
    return equals(inLinkIds, other.inLinkIds)
      && equals(outLinkIds, other.outLinkIds)
      && equals(passLinkIds, other.passLinkIds)
      && equals(nextInterInLinks, other.nextInterInLinks)
      && equals(confusingInterLinks, other.confusingInterLinks)
      && equals(version, other.version);
  }

  @Override
  public int hashCode() {
    // The stored hash is reused unless it is 0, the not-yet-computed marker.
    int result = hashCode;
    if(result == 0) {
      // Example: five empty lists (each hashing to 1) and a null version fold to 1, 38, 1407,
      // 52060, 1926221, then 71270177. Null lists use the same 1 and a version of 0 adds the same
      // 0, so those variants hash identically even though equals does not match them.
      result = (inLinkIds != null ? inLinkIds.hashCode() : 1);
      result = result * 37 + (outLinkIds != null ? outLinkIds.hashCode() : 1);
      result = result * 37 + (passLinkIds != null ? passLinkIds.hashCode() : 1);
      result = result * 37 + (nextInterInLinks != null ? nextInterInLinks.hashCode() : 1);
      result = result * 37 + (confusingInterLinks != null ? confusingInterLinks.hashCode() : 1);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<VecEnlargeInfoV1> {

    public List<Long> inLinkIds;

    public List<Long> outLinkIds;

    public List<Long> passLinkIds;

    public List<Long> nextInterInLinks;

    public List<Long> confusingInterLinks;

    public Integer version;

    public Builder() {
    }

    public Builder(VecEnlargeInfoV1 message) {
      super(message);
      // super(message) runs first, and a null message leaves every field null. Lists go through
      // copyOf and version is assigned directly.
      if (message == null) return;
      this.inLinkIds = copyOf(message.inLinkIds);
      this.outLinkIds = copyOf(message.outLinkIds);
      this.passLinkIds = copyOf(message.passLinkIds);
      this.nextInterInLinks = copyOf(message.nextInterInLinks);
      this.confusingInterLinks = copyOf(message.confusingInterLinks);
      this.version = message.version;
    }

    public Builder inLinkIds(List<Long> inLinkIds) {
      // Each list setter screens its argument through checkForNulls for null elements and returns
      // this for chaining.
      this.inLinkIds = checkForNulls(inLinkIds);
      return this;
    }

    public Builder outLinkIds(List<Long> outLinkIds) {
      this.outLinkIds = checkForNulls(outLinkIds);
      return this;
    }

    public Builder passLinkIds(List<Long> passLinkIds) {
      this.passLinkIds = checkForNulls(passLinkIds);
      return this;
    }

    public Builder nextInterInLinks(List<Long> nextInterInLinks) {
      this.nextInterInLinks = checkForNulls(nextInterInLinks);
      return this;
    }

    public Builder confusingInterLinks(List<Long> confusingInterLinks) {
      this.confusingInterLinks = checkForNulls(confusingInterLinks);
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public VecEnlargeInfoV1 build() {
      // There is no checkRequiredFields here, as no field is REQUIRED; an untouched builder yields
      // a message with a null version.
      return new VecEnlargeInfoV1(this);
    }
  }
}
