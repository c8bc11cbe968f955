/*
 * Wire protobuf message for the server's reply to a driver action report, holding a return code
 * and a message string. It has a nested Builder, and its equals and hashCode both cover ret and
 * msg.
 */
package com.didi.nav.sdk.common.pb.yawreason;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DriverActionReportRes extends Message {
    public static final String DEFAULT_MSG = "";
    public static final Integer DEFAULT_RET = 0;

    /**
     * Both fields are required. The wire tags are 1 for ret and 2 for msg, even though msg is
     * declared first.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String msg;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ret;

    /**
     * The argument order is ret then msg. This public path skips the required-field check.
     */
    public DriverActionReportRes(Integer ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }

    private DriverActionReportRes(Builder builder) {
        this(builder.ret, builder.msg);
        setBuilder(builder);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DriverActionReportRes)) {
            return false;
        }
        DriverActionReportRes drag = (DriverActionReportRes) object;
        return equals(this.ret, drag.ret) && equals(this.msg, drag.msg);
    }

    /**
     * The hash is cached in the inherited field, with 0 meaning "not computed." For example, ret =
     * 0 with msg null gives 0·37 + 0 = 0, so that message is rehashed on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        Integer num = this.ret;
        int hashCode = (num != null ? num.hashCode() : 0) * 37;
        String str = this.msg;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<DriverActionReportRes> {
        public String msg;
        public Integer ret;

        public Builder() {
        }

        public Builder(DriverActionReportRes message) {
            super(message);
            if (message != null) {
                this.ret = message.ret;
                this.msg = message.msg;
            }
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * Throws if either ret or msg is missing, since both are required.
         */
        public DriverActionReportRes build() {
            checkRequiredFields();
            return new DriverActionReportRes(this);
        }
    }
}
