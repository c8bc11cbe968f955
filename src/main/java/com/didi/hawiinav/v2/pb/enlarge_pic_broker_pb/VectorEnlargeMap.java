/*
 * Holds one protobuf message, built with the Square Wire runtime, that groups five repeated 64-bit
 * link id lists, a continuity flag, two nested enlarge-info messages and a raw byte payload.
 * Callers fill a mutable Builder through chained setters and call build(). build() passes the
 * builder to a private constructor, which forwards every field to the public constructor and then
 * registers the builder with the Message base. Messages compare field by field, and hashCode is
 * worked out once and kept in the inherited hashCode field for later calls.
 */
package com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class VectorEnlargeMap extends Message {

  /**
   * Proto defaults for callers; the constructor never applies them, so an unset isContinuousPic or
   * binary_data stays null on the message rather than false or empty.
   */
  public static final Boolean DEFAULT_ISCONTINUOUSPIC = false;
  public static final ByteString DEFAULT_BINARY_DATA = ByteString.EMPTY;
  public static final List<Long> DEFAULT_INLINKIDS = Collections.emptyList();
  public static final List<Long> DEFAULT_OUTLINKIDS=Collections.emptyList();
  public static final List<Long> DEFAULT_PASSLINKIDS=Collections.emptyList();
  public static final List<Long> DEFAULT_NEXTINTERINLINKS=Collections.emptyList();
  public static final List<Long> DEFAULT_CONFUSINGINTERLINKS=Collections.emptyList();
  /**
   * UINT64 values are held as Java Long, so ids at or above 2^63 read back as negative numbers.
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REPEATED) public final List<Long> inLinkIds;
  @ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REPEATED) public final List<Long> outLinkIds;
  @ProtoField(tag = 3, type = Message.Datatype.UINT64, label = Message.Label.REPEATED) public final List<Long> passLinkIds;
  @ProtoField(tag = 4, type = Message.Datatype.UINT64, label = Message.Label.REPEATED) public final List<Long> nextInterInLinks;
  @ProtoField(tag = 5, type = Message.Datatype.UINT64, label = Message.Label.REPEATED) public final List<Long> confusingInterLinks;
  @ProtoField(tag = 6, type = Message.Datatype.BOOL) public final Boolean isContinuousPic;
  @ProtoField(tag = 7) public final NewVecEnlargeInfoV3 newVecEnlargeInfo;
  @ProtoField(tag = 8) public final NewVecEnlargeInfoV4 newVecEnlargeInfoV4;
  @ProtoField(tag = 9, type = Message.Datatype.BYTES) public final ByteString binary_data;


  /**
   * List fields go through immutableCopyOf, while the Boolean, the nested messages and the
   * ByteString are stored exactly as given.
   */
  public VectorEnlargeMap(List<Long> inLinkIds, List<Long> outLinkIds,
                          List<Long> passLinkIds, List<Long> nextInterInLinks, List<Long> confusingInterLinks,
                          Boolean isContinuousPic, NewVecEnlargeInfoV3 newVecEnlargeInfo,
                          NewVecEnlargeInfoV4 newVecEnlargeInfoV4, ByteString binary_data) {
    this.inLinkIds = immutableCopyOf(inLinkIds);
    this.outLinkIds = immutableCopyOf(outLinkIds);
    this.passLinkIds = immutableCopyOf(passLinkIds);
    this.nextInterInLinks = immutableCopyOf(nextInterInLinks);
    this.confusingInterLinks = immutableCopyOf(confusingInterLinks);
    this.isContinuousPic = isContinuousPic;
    this.newVecEnlargeInfo = newVecEnlargeInfo;
    this.newVecEnlargeInfoV4 = newVecEnlargeInfoV4;
    this.binary_data = binary_data;
  }

  private VectorEnlargeMap(Builder builder) {
    this(builder.inLinkIds, builder.outLinkIds, builder.passLinkIds, builder.nextInterInLinks,
            builder.confusingInterLinks, builder.isContinuousPic, builder.newVecEnlargeInfo,
            builder.newVecEnlargeInfoV4, builder.binary_data);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VectorEnlargeMap)) return false;
    VectorEnlargeMap o = (VectorEnlargeMap) other;
    // Uses the base class's two-argument equals helper on each field in tag order; the && chain
    // stops at the first mismatch.
    return equals(inLinkIds, o.inLinkIds)
            && equals(outLinkIds, o.outLinkIds)
            && equals(passLinkIds, o.passLinkIds)
            && equals(nextInterInLinks, o.nextInterInLinks)
            && equals(confusingInterLinks, o.confusingInterLinks)
            && equals(isContinuousPic, o.isContinuousPic)
            && equals(newVecEnlargeInfo, o.newVecEnlargeInfo)
            && equals(newVecEnlargeInfoV4, o.newVecEnlargeInfoV4)
            && equals(binary_data, o.binary_data);
  }

  @Override
  public int hashCode() {
    // A stored 0 means not yet computed; if the fields really hash to 0 the value is simply
    // recomputed on each call. Every field is final, so a cached value never goes stale.
    int result = hashCode;
    if (result == 0) {
      // Null lists add 1 and other null fields add 0; with every field null the running value is
      // 1, then 1*37+1 = 38 after outLinkIds. The fields must stay in step with equals so that
      // equal messages hash alike.
      result = inLinkIds != null ? inLinkIds.hashCode() : 1;
      result = result * 37 + (outLinkIds != null ? outLinkIds.hashCode() : 1);
      result = result * 37 + (passLinkIds != null ? passLinkIds.hashCode() : 1);
      result = result * 37 + (nextInterInLinks != null ? nextInterInLinks.hashCode() : 1);
      result = result * 37 + (confusingInterLinks != null ? confusingInterLinks.hashCode() : 1);
      result = result * 37 + (isContinuousPic != null ? isContinuousPic.hashCode() : 0);
      result = result * 37 + (newVecEnlargeInfo != null ? newVecEnlargeInfo.hashCode() : 0);
      result = result * 37 + (newVecEnlargeInfoV4 != null ? newVecEnlargeInfoV4.hashCode() : 0);
      result = result * 37 + (binary_data != null ? binary_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable staging area whose public fields can also be assigned directly, which skips the
   * null-element check done by the list setters.
   */
  public static final class Builder extends Message.Builder<VectorEnlargeMap> {

    public List<Long> inLinkIds;
    public List<Long> outLinkIds;
    public List<Long> passLinkIds;
    public List<Long> nextInterInLinks;
    public List<Long> confusingInterLinks;
    public Boolean isContinuousPic;
    public NewVecEnlargeInfoV3 newVecEnlargeInfo;
    public NewVecEnlargeInfoV4 newVecEnlargeInfoV4;
    public ByteString binary_data;

    public Builder() {
    }

    /**
     * Seeds a builder from an existing message for copy-and-modify; a null message leaves an empty
     * builder once the base constructor has run.
     */
    public Builder(VectorEnlargeMap message) {
      super(message);
      if (message == null) return;
      // Lists pass through copyOf, while the nested messages and binary_data are assigned directly
      // and so are shared with the source message.
      this.inLinkIds = copyOf(message.inLinkIds);
      this.outLinkIds = copyOf(message.outLinkIds);
      this.passLinkIds = copyOf(message.passLinkIds);
      this.nextInterInLinks = copyOf(message.nextInterInLinks);
      this.confusingInterLinks = copyOf(message.confusingInterLinks);
      this.isContinuousPic = message.isContinuousPic;
      this.newVecEnlargeInfo = message.newVecEnlargeInfo;
      this.newVecEnlargeInfoV4 = message.newVecEnlargeInfoV4;
      this.binary_data = message.binary_data;

    }

    /**
     * checkForNulls rejects a list holding a null element, so lists set through these setters hold
     * only non-null ids.
     */
    public Builder inLinkIds(List<Long> inLinkIds) {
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

    public Builder isContinuousPic(Boolean isContinuousPic) {
      this.isContinuousPic = isContinuousPic;
      return this;
    }

    public Builder newVecEnlargeInfo(NewVecEnlargeInfoV3 newVecEnlargeInfo) {
      this.newVecEnlargeInfo = newVecEnlargeInfo;
      return this;
    }

    public Builder newVecEnlargeInfoV4(NewVecEnlargeInfoV4 newVecEnlargeInfoV4) {
      this.newVecEnlargeInfoV4 = newVecEnlargeInfoV4;
      return this;
    }

    public Builder binary_data(ByteString binary_data) {
      this.binary_data = binary_data;
      return this;
    }

    /**
     * No field here is REQUIRED, so build skips checkRequiredFields and accepts any mix of unset
     * fields.
     */
    @Override
    public VectorEnlargeMap build() {
      return new VectorEnlargeMap(this);
    }
  }
}
