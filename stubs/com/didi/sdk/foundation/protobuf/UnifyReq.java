/*
 * Stand-in for the app's push protocol messages (outside code, Wire 1 protobuf): the fields its listeners read.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A DMC (unified) message: its id names the message type, msg_body holds its JSON body. */
public final class UnifyReq extends Message {
    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_MSG_ID = "";
    public static final String DEFAULT_MSG_TYPE = "";
    public static final Integer DEFAULT_BUSINESS_ID = 0;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;
    public static final String DEFAULT_LEVEL = "";
    public static final String DEFAULT_MEDIA = "";
    public static final String DEFAULT_MSG_BODY = "";

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String msg_id;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String msg_type;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer business_id;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer expire_time;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String level;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String media;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String msg_body;

    public UnifyReq(Integer id, String msg_id, String msg_type, Integer business_id, Integer expire_time, String level, String media, String msg_body) {
        this.id = id;
        this.msg_id = msg_id;
        this.msg_type = msg_type;
        this.business_id = business_id;
        this.expire_time = expire_time;
        this.level = level;
        this.media = media;
        this.msg_body = msg_body;
    }

    private UnifyReq(Builder builder) {
        this(builder.id, builder.msg_id, builder.msg_type, builder.business_id, builder.expire_time, builder.level, builder.media, builder.msg_body);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<UnifyReq> {
        public Integer id;
        public String msg_id;
        public String msg_type;
        public Integer business_id;
        public Integer expire_time;
        public String level;
        public String media;
        public String msg_body;

        public Builder() {
        }

        public Builder(UnifyReq message) {
            super(message);
            if (message != null) {
                id = message.id;
                msg_id = message.msg_id;
                msg_type = message.msg_type;
                business_id = message.business_id;
                expire_time = message.expire_time;
                level = message.level;
                media = message.media;
                msg_body = message.msg_body;
            }
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder msg_id(String msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder msg_type(String msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder business_id(Integer business_id) {
            this.business_id = business_id;
            return this;
        }

        public Builder expire_time(Integer expire_time) {
            this.expire_time = expire_time;
            return this;
        }

        public Builder level(String level) {
            this.level = level;
            return this;
        }

        public Builder media(String media) {
            this.media = media;
            return this;
        }

        public Builder msg_body(String msg_body) {
            this.msg_body = msg_body;
            return this;
        }

        @Override
        public UnifyReq build() {
            return new UnifyReq(this);
        }
    }
}
