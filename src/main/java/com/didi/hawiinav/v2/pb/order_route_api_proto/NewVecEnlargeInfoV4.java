/*
 * Immutable Wire protobuf message with four repeated INT64 link-id lists (tags 1 to 4), a repeated
 * list of EnlargeCodeInfo messages (tag 5) and an optional INT32 version (tag 6). No field is
 * REQUIRED, so the nested Builder's build() goes straight to the private constructor. That
 * constructor forwards to the public one and then calls setBuilder. equals and hashCode cover
 * exactly these six fields, with the hash cached in the inherited hashCode field.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class NewVecEnlargeInfoV4 extends Message {

  public static final List<Long> DEFAULT_LINKS = Collections.emptyList();
  public static final List<Long> DEFAULT_MULTI_INTER_INS = Collections.emptyList();
  public static final List<Long> DEFAULT_MULTI_INTER_OUTS = Collections.emptyList();
  public static final List<Long> DEFAULT_EXIT_LINK_IDS = Collections.emptyList();
  public static final List<EnlargeCodeInfo> DEFAULT_CODES = Collections.emptyList();
  public static final Integer DEFAULT_VERSION = 0;

  @ProtoField(label = REPEATED, type = INT64, tag = 1)
  public final List<Long> links;

  @ProtoField(label = REPEATED, type = INT64, tag = 2)
  public final List<Long> multi_inter_ins;

  @ProtoField(label = REPEATED, type = INT64, tag = 3)
  public final List<Long> multi_inter_outs;

  @ProtoField(label = REPEATED, type = INT64, tag = 4)
  public final List<Long> exit_link_ids;

  /**
   * codes is the only field holding nested messages rather than numbers, so it is tagged with
   * messageType instead of a scalar type.
   */
  @ProtoField(label = REPEATED, messageType = EnlargeCodeInfo.class, tag = 5)
  public final List<EnlargeCodeInfo> codes;

  @ProtoField(type = INT32, tag = 6)
  public final Integer version;

  public NewVecEnlargeInfoV4(List<Long> links,
      List<Long> multi_inter_ins,
      List<Long> multi_inter_outs,
      List<Long> exit_link_ids,
      List<EnlargeCodeInfo> codes,
      Integer version) {
    // Every list is stored through immutableCopyOf. version is stored as passed, so it stays null
    // when not given.
    this.links = immutableCopyOf(links);
    this.multi_inter_ins = immutableCopyOf(multi_inter_ins);
    this.multi_inter_outs = immutableCopyOf(multi_inter_outs);
    this.exit_link_ids = immutableCopyOf(exit_link_ids);
    this.codes = immutableCopyOf(codes);
    this.version = version;
  }

  private NewVecEnlargeInfoV4(Builder builder) {
    // Four of the arguments share the type List<Long>, so their order must match the public
    // constructor's parameters, or data lands in the wrong field without a compile error.
    this(builder.links, builder.multi_inter_ins, builder.multi_inter_outs, builder.exit_link_ids, builder.codes, builder.version);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) return true;
    if(!(o instanceof NewVecEnlargeInfoV4)) return false;
    NewVecEnlargeInfoV4 other = (NewVecEnlargeInfoV4) o;
    return equals(links, other.links)
      && equals(multi_inter_ins, other.multi_inter_ins)
      && equals(multi_inter_outs, other.multi_inter_outs)
      && equals(exit_link_ids, other.exit_link_ids)
      && equals(codes, other.codes)
      && equals(version, other.version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if(result == 0) {
      // Example: with all five lists empty (each List hashCode is 1) and version null, the result
      // runs 1, 38, 1407, 52060, 1926221, then 1926221 * 37 + 0 = 71270177. A version of 0 gives
      // the same hash, as does any null list in place of an empty one.
      result = (links != null ? links.hashCode() : 1);
      result = result * 37 + (multi_inter_ins != null ? multi_inter_ins.hashCode() : 1);
      result = result * 37 + (multi_inter_outs != null ? multi_inter_outs.hashCode() : 1);
      result = result * 37 + (exit_link_ids != null ? exit_link_ids.hashCode() : 1);
      result = result * 37 + (codes != null ? codes.hashCode() : 1);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<NewVecEnlargeInfoV4> {

    public List<Long> links;

    public List<Long> multi_inter_ins;

    public List<Long> multi_inter_outs;

    public List<Long> exit_link_ids;

    public List<EnlargeCodeInfo> codes;

    public Integer version;

    public Builder() {
    }

    public Builder(NewVecEnlargeInfoV4 message) {
      super(message);
      // A null message leaves every field null. Lists are taken through copyOf and version is
      // assigned directly.
      if (message == null) return;
      this.links = copyOf(message.links);
      this.multi_inter_ins = copyOf(message.multi_inter_ins);
      this.multi_inter_outs = copyOf(message.multi_inter_outs);
      this.exit_link_ids = copyOf(message.exit_link_ids);
      this.codes = copyOf(message.codes);
      this.version = message.version;
    }

    public Builder links(List<Long> links) {
      this.links = checkForNulls(links);
      return this;
    }

    public Builder multi_inter_ins(List<Long> multi_inter_ins) {
      this.multi_inter_ins = checkForNulls(multi_inter_ins);
      return this;
    }

    public Builder multi_inter_outs(List<Long> multi_inter_outs) {
      this.multi_inter_outs = checkForNulls(multi_inter_outs);
      return this;
    }

    public Builder exit_link_ids(List<Long> exit_link_ids) {
      this.exit_link_ids = checkForNulls(exit_link_ids);
      return this;
    }

    public Builder codes(List<EnlargeCodeInfo> codes) {
      // codes goes through checkForNulls like the number lists, so a null EnlargeCodeInfo entry is
      // refused here.
      this.codes = checkForNulls(codes);
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public NewVecEnlargeInfoV4 build() {
      // There is no checkRequiredFields call, since none of the six fields is REQUIRED, so an
      // empty builder still builds a message.
      return new NewVecEnlargeInfoV4(this);
    }
  }
}
