/*
 * Holds one Wire protobuf message of four repeated UINT64 link ID lists and a repeated list of
 * nested EnlargeCodeInfo messages. A Builder collects the lists, build() passes them to the
 * private constructor, which then registers the builder with the Message base class. Equality and
 * a cached hash cover all five fields.
 */
package com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class NewVecEnlargeInfoV4 extends Message {

    /**
     * Empty-list defaults for the five repeated fields; there are no scalar defaults because no
     * field is singular.
     */
    public static final List<Long> DEFAULT_LINKIDS = Collections.emptyList();
    public static final List<Long> DEFAULT_MULTI_INTER_INS = Collections.emptyList();
    public static final List<Long> DEFAULT_MULTI_INTER_OUTS = Collections.emptyList();
    public static final List<Long> DEFAULT_EXIT_LINK_IDS = Collections.emptyList();
    public static final List<EnlargeCodeInfo> DEFAULT_CODES = Collections.emptyList();

    /**
     * UINT64 values are held in a signed Long, so an ID above Long.MAX_VALUE reads as negative in
     * Java while still encoding the same 64 bits.
     */
    @ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.UINT64)
    public final List<Long> linkIds;

    @ProtoField(tag = 2, label = Label.REPEATED, type = Datatype.UINT64)
    public final List<Long> multi_inter_ins;

    @ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.UINT64)
    public final List<Long> multi_inter_outs;

    @ProtoField(tag = 4, label = Label.REPEATED, type = Datatype.UINT64)
    public final List<Long> exit_link_ids;

    /**
     * Each element is a whole EnlargeCodeInfo message, encoded as a nested message under tag 5.
     */
    @ProtoField(tag = 5, label = Label.REPEATED, messageType = EnlargeCodeInfo.class)
    public final List<EnlargeCodeInfo> codes;

    /**
     * All five parameters go through immutableCopyOf. The four Long lists share one type, so their
     * order must follow the field order or values land in the wrong field without a compile error.
     */
    public NewVecEnlargeInfoV4(List<Long> linkIds
            , List<Long> multi_inter_ins
            , List<Long> multi_inter_outs
            , List<Long> exit_link_ids
            , List<EnlargeCodeInfo> codes) {
        this.linkIds = immutableCopyOf(linkIds);
        this.multi_inter_ins = immutableCopyOf(multi_inter_ins);
        this.multi_inter_outs = immutableCopyOf(multi_inter_outs);
        this.exit_link_ids = immutableCopyOf(exit_link_ids);
        this.codes = immutableCopyOf(codes);
    }

    private NewVecEnlargeInfoV4(Builder builder) {
        this(builder.linkIds, builder.multi_inter_ins
                , builder.multi_inter_outs
                , builder.exit_link_ids
                , builder.codes);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NewVecEnlargeInfoV4)) {
            return false;
        }
        NewVecEnlargeInfoV4 o = (NewVecEnlargeInfoV4) other;
        // Compares the five lists in declaration order, stopping at the first mismatch.
        return equals(linkIds, o.linkIds)
                && equals(multi_inter_ins, o.multi_inter_ins)
                && equals(multi_inter_outs, o.multi_inter_outs)
                && equals(exit_link_ids, o.exit_link_ids)
                && equals(codes, o.codes);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed.
        int result = hashCode;
        if (result == 0) {
            // A null list starts the hash at 1 and adds 1 at each later step. With all five null
            // the steps give 1, 38, 1407, 52060 and finally 1926221.
            result = linkIds != null ? linkIds.hashCode() : 1;
            result = result * 37 + (multi_inter_ins != null ? multi_inter_ins.hashCode() : 1);
            result = result * 37 + (multi_inter_outs != null ? multi_inter_outs.hashCode() : 1);
            result = result * 37 + (exit_link_ids != null ? exit_link_ids.hashCode() : 1);
            result = result * 37 + (codes != null ? codes.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NewVecEnlargeInfoV4> {

        public List<Long> linkIds;
        public List<Long> multi_inter_ins;
        public List<Long> multi_inter_outs;
        public List<Long> exit_link_ids;
        public List<EnlargeCodeInfo> codes;

        public Builder() {
        }

        /**
         * Copies each list from the given message with copyOf; a null message leaves all five
         * lists null.
         */
        public Builder(NewVecEnlargeInfoV4 message) {
            super(message);
            if (message == null) return;
            this.linkIds = copyOf(message.linkIds);
            this.multi_inter_ins = copyOf(message.multi_inter_ins);
            this.multi_inter_outs = copyOf(message.multi_inter_outs);
            this.exit_link_ids = copyOf(message.exit_link_ids);
            this.codes = copyOf(message.codes);
        }

        /**
         * Every setter stores its list through checkForNulls and returns this for chaining.
         */
        public Builder linkIds(List<Long> linkIds) {
            this.linkIds = checkForNulls(linkIds);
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
            this.codes = checkForNulls(codes);
            return this;
        }

        /**
         * No required-field check, as no field is REQUIRED.
         */
        @Override
        public NewVecEnlargeInfoV4 build() {
            return new NewVecEnlargeInfoV4(this);
        }
    }

}
