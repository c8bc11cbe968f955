/*
 * Immutable Wire protobuf message holding two required INT64 link ids (tags 1 and 2), seven
 * repeated lists of INT64 link ids or INT32 type codes (tags 3 to 9), and two optional INT32
 * scalars, version and theme (tags 10 and 11). Callers fill the nested Builder, whose build()
 * checks the required fields and then calls the private constructor. That constructor forwards to
 * the public one and hands the builder to setBuilder. equals and hashCode cover exactly these
 * eleven fields, and the hash is cached in the inherited hashCode field.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class NewVecEnlargeInfoV3 extends Message {

  /**
   * There is one default per field, and the constructor does not apply them: an unset scalar stays
   * null in the message, so readers must fall back to these constants themselves.
   */
  public static final Long DEFAULT_INLINK = 0L;
  public static final Long DEFAULT_OUTLINK = 0L;
  public static final List<Long> DEFAULT_PASSLINKS = Collections.emptyList();
  public static final List<Long> DEFAULT_EXTEND_INLINKS = Collections.emptyList();
  public static final List<Long> DEFAULT_EXTEND_OUTLINKS = Collections.emptyList();
  public static final List<Long> DEFAULT_MULTI_INTER_INS = Collections.emptyList();
  public static final List<Long> DEFAULT_MULTI_INTER_OUTS = Collections.emptyList();
  public static final List<Long> DEFAULT_EXIT_LINK_IDS = Collections.emptyList();
  public static final List<Integer> DEFAULT_TYPE = Collections.emptyList();
  public static final Integer DEFAULT_VERSION = 0;
  public static final Integer DEFAULT_THEME = 0;

  /**
   * inlink and outlink are the only REQUIRED fields. Each tag number is the field's identity on
   * the wire and must stay unchanged for already encoded data to decode.
   */
  @ProtoField(label = REQUIRED, type = INT64, tag = 1)
  public final Long inlink;

  @ProtoField(label = REQUIRED, type = INT64, tag = 2)
  public final Long outlink;

  @ProtoField(label = REPEATED, type = INT64, tag = 3)
  public final List<Long> passlinks;

  @ProtoField(label = REPEATED, type = INT64, tag = 4)
  public final List<Long> extend_inlinks;

  @ProtoField(label = REPEATED, type = INT64, tag = 5)
  public final List<Long> extend_outlinks;

  @ProtoField(label = REPEATED, type = INT64, tag = 6)
  public final List<Long> multi_inter_ins;

  @ProtoField(label = REPEATED, type = INT64, tag = 7)
  public final List<Long> multi_inter_outs;

  @ProtoField(label = REPEATED, type = INT64, tag = 8)
  public final List<Long> exit_link_ids;

  @ProtoField(label = REPEATED, type = INT32, tag = 9)
  public final List<Integer> type;

  @ProtoField(type = INT32, tag = 10)
  public final Integer version;

  @ProtoField(type = INT32, tag = 11)
  public final Integer theme;

  /**
   * Public constructor that bypasses the Builder and its required-field check, so it accepts a
   * null inlink or outlink. Lists are stored through immutableCopyOf, while the Long and Integer
   * scalars are stored as passed.
   */
  public NewVecEnlargeInfoV3(Long inlink,
      Long outlink,
      List<Long> passlinks,
      List<Long> extend_inlinks,
      List<Long> extend_outlinks,
      List<Long> multi_inter_ins,
      List<Long> multi_inter_outs,
      List<Long> exit_link_ids,
      List<Integer> type,
      Integer version,
      Integer theme) {
    this.inlink = inlink;
    this.outlink = outlink;
    this.passlinks = immutableCopyOf(passlinks);
    this.extend_inlinks = immutableCopyOf(extend_inlinks);
    this.extend_outlinks = immutableCopyOf(extend_outlinks);
    this.multi_inter_ins = immutableCopyOf(multi_inter_ins);
    this.multi_inter_outs = immutableCopyOf(multi_inter_outs);
    this.exit_link_ids = immutableCopyOf(exit_link_ids);
    this.type = immutableCopyOf(type);
    this.version = version;
    this.theme = theme;
  }

  private NewVecEnlargeInfoV3(Builder builder) {
    // Arguments follow the public constructor's parameter order. Six of them share the type
    // List<Long> and two share Long, so swapping two of these would still compile and silently
    // move data between fields.
    this(builder.inlink, builder.outlink, builder.passlinks, builder.extend_inlinks, builder.extend_outlinks, builder.multi_inter_ins, builder.multi_inter_outs, builder.exit_link_ids, builder.type, builder.version, builder.theme);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) return true;
    if(!(o instanceof NewVecEnlargeInfoV3)) return false;
    NewVecEnlargeInfoV3 other = (NewVecEnlargeInfoV3) o;
    return equals(inlink, other.inlink)
      && equals(outlink, other.outlink)
      && equals(passlinks, other.passlinks)
      && equals(extend_inlinks, other.extend_inlinks)
      && equals(extend_outlinks, other.extend_outlinks)
      && equals(multi_inter_ins, other.multi_inter_ins)
      && equals(multi_inter_outs, other.multi_inter_outs)
      && equals(exit_link_ids, other.exit_link_ids)
      && equals(type, other.type)
      && equals(version, other.version)
      && equals(theme, other.theme);
  }

  @Override
  public int hashCode() {
    // 0 doubles as the not-yet-computed marker, so a message whose hash really is 0 is recomputed
    // on every call, always giving the same value.
    int result = hashCode;
    if(result == 0) {
      // Fields fold in as result * 37 + fieldHash, with 0 standing for a null scalar and 1 for a
      // null list. An empty list also hashes to 1 and Integer 0 hashes to 0, so a null and an
      // empty list, or a null and a zero version, hash alike while equals still separates them.
      result = (inlink != null ? inlink.hashCode() : 0);
      result = result * 37 + (outlink != null ? outlink.hashCode() : 0);
      result = result * 37 + (passlinks != null ? passlinks.hashCode() : 1);
      result = result * 37 + (extend_inlinks != null ? extend_inlinks.hashCode() : 1);
      result = result * 37 + (extend_outlinks != null ? extend_outlinks.hashCode() : 1);
      result = result * 37 + (multi_inter_ins != null ? multi_inter_ins.hashCode() : 1);
      result = result * 37 + (multi_inter_outs != null ? multi_inter_outs.hashCode() : 1);
      result = result * 37 + (exit_link_ids != null ? exit_link_ids.hashCode() : 1);
      result = result * 37 + (type != null ? type.hashCode() : 1);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (theme != null ? theme.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable counterpart whose public fields mirror the message. Each setter returns this for
   * chaining, and a field never set stays null until build().
   */
  public static final class Builder extends Message.Builder<NewVecEnlargeInfoV3> {

    public Long inlink;

    public Long outlink;

    public List<Long> passlinks;

    public List<Long> extend_inlinks;

    public List<Long> extend_outlinks;

    public List<Long> multi_inter_ins;

    public List<Long> multi_inter_outs;

    public List<Long> exit_link_ids;

    public List<Integer> type;

    public Integer version;

    public Integer theme;

    public Builder() {
    }

    public Builder(NewVecEnlargeInfoV3 message) {
      super(message);
      // super(message) runs first, and a null message leaves every field null. Lists are taken
      // through copyOf and scalars are assigned directly.
      if (message == null) return;
      this.inlink = message.inlink;
      this.outlink = message.outlink;
      this.passlinks = copyOf(message.passlinks);
      this.extend_inlinks = copyOf(message.extend_inlinks);
      this.extend_outlinks = copyOf(message.extend_outlinks);
      this.multi_inter_ins = copyOf(message.multi_inter_ins);
      this.multi_inter_outs = copyOf(message.multi_inter_outs);
      this.exit_link_ids = copyOf(message.exit_link_ids);
      this.type = copyOf(message.type);
      this.version = message.version;
      this.theme = message.theme;
    }

    public Builder inlink(Long inlink) {
      this.inlink = inlink;
      return this;
    }

    public Builder outlink(Long outlink) {
      this.outlink = outlink;
      return this;
    }

    public Builder passlinks(List<Long> passlinks) {
      // List setters pass through checkForNulls, which screens for null elements. Scalar setters
      // such as inlink store any value, null included.
      this.passlinks = checkForNulls(passlinks);
      return this;
    }

    public Builder extend_inlinks(List<Long> extend_inlinks) {
      this.extend_inlinks = checkForNulls(extend_inlinks);
      return this;
    }

    public Builder extend_outlinks(List<Long> extend_outlinks) {
      this.extend_outlinks = checkForNulls(extend_outlinks);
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

    public Builder type(List<Integer> type) {
      this.type = checkForNulls(type);
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder theme(Integer theme) {
      this.theme = theme;
      return this;
    }

    @Override
    public NewVecEnlargeInfoV3 build() {
      // This check is needed here because the constructor itself never checks inlink or outlink.
      checkRequiredFields();
      return new NewVecEnlargeInfoV3(this);
    }
  }
}
