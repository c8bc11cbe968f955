/*
 * Holds one Wire protobuf message of link IDs: two single INT64 links, six repeated INT64 link
 * lists and an INT32 type. A message is made either through the public constructor or through the
 * nested Builder, whose build() passes its public fields to the private constructor and then
 * registers the builder with the Message base class. Equality and hashing cover all nine fields,
 * and the hash is computed once and kept in the inherited hashCode field, which relies on every
 * field being final.
 */
package com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class NewVecEnlargeInfoV3 extends Message {

    /**
     * Defaults named after each field: zero for the scalars and an empty list for each repeated
     * field. Nothing in this class substitutes them, so an unset scalar such as inlink stays null
     * in the message.
     */
    public static final Long DEFAULT_INLINK = 0L;
    public static final Long DEFAULT_OUTLINK = 0L;
    public static final List<Long> DEFAULT_PASSLINKS = Collections.emptyList();
    public static final List<Long> DEFAULT_EXTEND_INLINKS = Collections.emptyList();
    public static final List<Long> DEFAULT_EXTEND_OUTLINKS = Collections.emptyList();
    public static final List<Long> DEFAULT_MULTI_INTER_INS = Collections.emptyList();
    public static final List<Long> DEFAULT_MULTI_INTER_OUTS = Collections.emptyList();
    public static final List<Long> DEFAULT_EXIT_LINK_IDS = Collections.emptyList();
    public static final Integer DEFAULT_TYPE = 0;

    /**
     * 进入link
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long inlink;

    /**
     * Tag numbers, not field names, identify each value on the wire, so tags 1 to 9 must stay as
     * they are for data already encoded to keep decoding.
     */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long outlink;

    @ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.INT64)
    public final List<Long> passlinks;

    @ProtoField(tag = 4, label = Label.REPEATED, type = Datatype.INT64)
    public final List<Long> extend_inlinks;

    @ProtoField(tag = 5, label = Label.REPEATED, type = Datatype.INT64)
    public final List<Long> extend_outlinks;

    @ProtoField(tag = 6, label = Label.REPEATED, type = Datatype.INT64)
    public final List<Long> multi_inter_ins;

    @ProtoField(tag = 7, label = Label.REPEATED, type = Datatype.INT64)
    public final List<Long> multi_inter_outs;

    @ProtoField(tag = 8, label = Label.REPEATED, type = Datatype.INT64)
    public final List<Long> exit_link_ids;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer type;

    /**
     * Scalars are stored as passed, null included, while each list goes through immutableCopyOf.
     * Arguments must follow the field order, since all six list parameters share the type
     * List<Long> and a swapped pair would still compile.
     */
    public NewVecEnlargeInfoV3(Long inlink, Long outlink, List<Long> passlinks
            , List<Long> extend_inlinks
            , List<Long> extend_outlinks
            , List<Long> multi_inter_ins
            , List<Long> multi_inter_outs
            , List<Long> exit_link_ids
            , Integer type) {
        this.inlink = inlink;
        this.outlink = outlink;
        this.passlinks = immutableCopyOf(passlinks);
        this.extend_inlinks = immutableCopyOf(extend_inlinks);
        this.extend_outlinks = immutableCopyOf(extend_outlinks);
        this.multi_inter_ins = immutableCopyOf(multi_inter_ins);
        this.multi_inter_outs = immutableCopyOf(multi_inter_outs);
        this.exit_link_ids = immutableCopyOf(exit_link_ids);
        this.type = type;
    }

    /**
     * Called only from Builder.build(); it delegates to the public constructor, then calls
     * setBuilder with the same builder.
     */
    private NewVecEnlargeInfoV3(Builder builder) {
        this(builder.inlink, builder.outlink, builder.passlinks
                , builder.extend_inlinks
                , builder.extend_outlinks
                , builder.multi_inter_ins
                , builder.multi_inter_outs
                , builder.exit_link_ids
                , builder.type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Also returns false for null, since null is never an instance of any type.
        if (!(other instanceof NewVecEnlargeInfoV3)) {
            return false;
        }
        NewVecEnlargeInfoV3 o = (NewVecEnlargeInfoV3) other;
        // Compares fields in declaration order with the two-argument equals helper inherited from
        // Message, stopping at the first mismatch.
        return equals(inlink, o.inlink)
                && equals(outlink, o.outlink)
                && equals(passlinks, o.passlinks)
                && equals(extend_inlinks, o.extend_inlinks)
                && equals(extend_outlinks, o.extend_outlinks)
                && equals(multi_inter_ins, o.multi_inter_ins)
                && equals(multi_inter_outs, o.multi_inter_outs)
                && equals(exit_link_ids, o.exit_link_ids)
                && equals(type, o.type);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field serves as a cache where 0 means not yet computed, so a
        // message whose fields hash to 0 is rehashed on every call.
        int result = hashCode;
        if (result == 0) {
            // Null scalars add 0 and null lists add 1, each step multiplying by 37 in wrapping int
            // arithmetic. With every field null the steps run 0, 0, 1, 38, 1407, 52060, 1926221,
            // 71270178, and then 71270178 * 37 overflows to -1657970710, the final result.
            result = inlink != null ? inlink.hashCode() : 0;
            result = result * 37 + (outlink != null ? outlink.hashCode() : 0);
            result = result * 37 + (passlinks != null ? passlinks.hashCode() : 1);
            result = result * 37 + (extend_inlinks != null ? extend_inlinks.hashCode() : 1);
            result = result * 37 + (extend_outlinks != null ? extend_outlinks.hashCode() : 1);
            result = result * 37 + (multi_inter_ins != null ? multi_inter_ins.hashCode() : 1);
            result = result * 37 + (multi_inter_outs != null ? multi_inter_outs.hashCode() : 1);
            result = result * 37 + (exit_link_ids != null ? exit_link_ids.hashCode() : 1);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart whose public fields may be set directly or through chained setters. Each
     * build() call makes a new message from the current field values.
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

        public Integer type;

        public Builder() {
        }

        /**
         * Starts from an existing message, taking each list with copyOf; a null message leaves
         * every field null once the base constructor has run.
         */
        public Builder(NewVecEnlargeInfoV3 message) {
            super(message);
            if (message == null) return;
            this.inlink = message.inlink;
            this.outlink = message.outlink;
            this.passlinks = copyOf(message.passlinks);
            this.extend_inlinks = copyOf(message.extend_inlinks);
            this.extend_outlinks = copyOf(message.extend_outlinks);
            this.multi_inter_ins = copyOf(message.multi_inter_ins);
            this.multi_inter_outs = copyOf(message.multi_inter_outs);
            this.exit_link_ids = copyOf(message.exit_link_ids);
            this.type = message.type;
        }

        public Builder inlink(Long inlink) {
            this.inlink = inlink;
            return this;
        }

        public Builder outlink(Long outlink) {
            this.outlink = outlink;
            return this;
        }

        /**
         * List setters pass the argument through checkForNulls before storing it, whereas scalar
         * setters such as inlink store the value unchecked.
         */
        public Builder passlinks(List<Long> passlinks) {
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

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * Runs no required-field check, since no field here is REQUIRED.
         */
        @Override
        public NewVecEnlargeInfoV3 build() {
            return new NewVecEnlargeInfoV3(this);
        }
    }

}
