/*
 * Immutable Wire protobuf message describing the caller of a request: device IMEI, user token,
 * version info, phone number, OS, client timestamp in seconds, language, and several numeric ids
 * and types. Four string fields are labeled REQUIRED and the rest are optional. Builder collects
 * values through public fields or chained setters, and build() checks the required fields before
 * the private constructor delegates to the public one. equals and hashCode walk all fourteen
 * fields in declaration order, and hashCode caches its result in the base class.
 */
package com.didi.nav.sdk.common.pb.yawreason;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VisitorInfo extends Message {

    /**
     * Neither constructor puts these defaults into a field, so a field left unset stays null on
     * the message.
     */
    public static final String DEFAULT_IMEI = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_DIDIVERSION = "";
    public static final String DEFAULT_PHONENUM = "";
    /**
     * OS is the only enum field, and its schema default is Android.
     */
    public static final enumOSType DEFAULT_OS = enumOSType.Android;
    public static final Long DEFAULT_TIMESTAMPSEC = 0L;
    public static final String DEFAULT_LANG = "";
    public static final Integer DEFAULT_ACCESS_KEY_ID = 0;
    /**
     * Each Long default from here on chains to the one before it, so all of them resolve to
     * DEFAULT_TIMESTAMPSEC's 0L. Changing that single constant changes every later Long default as
     * well.
     */
    public static final Long DEFAULT_ORIGIN_ID = DEFAULT_TIMESTAMPSEC;
    public static final Long DEFAULT_CLIENT_TYPE = DEFAULT_ORIGIN_ID;
    public static final Long DEFAULT_USER_TYPE = DEFAULT_CLIENT_TYPE;
    public static final Long DEFAULT_TERMINAL_ID = DEFAULT_USER_TYPE;
    public static final String DEFAULT_SDKMAPTYPE = "";
    public static final Long DEFAULT_PLATFORM_TYPE = DEFAULT_TERMINAL_ID;
    /**
     * imei, token, didiVersion and phoneNum are labeled REQUIRED, but only Builder.build()
     * enforces this; the public constructor accepts null for them.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String imei;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String token;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String didiVersion;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String phoneNum;
    @ProtoField(tag = 5, type = Datatype.ENUM)
    public final enumOSType OS;
    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long timeStampSec;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String lang;
    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer access_key_id;
    @ProtoField(tag = 9, type = Datatype.INT64)
    public final Long origin_id;
    @ProtoField(tag = 10, type = Datatype.INT64)
    public final Long client_type;
    @ProtoField(tag = 11, type = Datatype.INT64)
    public final Long user_type;
    @ProtoField(tag = 12, type = Datatype.INT64)
    public final Long terminal_id;
    @ProtoField(tag = 13, type = Datatype.STRING)
    public final String SDKMapType;
    @ProtoField(tag = 14, type = Datatype.INT64)
    public final Long platform_type;

    /**
     * @param imei          IMEI @Required
     * @param token         用户token @Required
     * @param didiVersion 版本信息 @Required
     * @param phoneNum     电话号码 @Required
     * @param OS           机型的操作系统 @Optional
     * @param timeStampSec 客户端时间戳，单位为秒 @Optional
     * @param lang          语言 @Optional
     * @param access_key_id @Optional
     * @param origin_id     @Optional
     * @param client_type  @Optional
     * @param user_type    @Optional
     * @param terminal_id  终端id @Optional
     * @param SDKMapType   @Optional
     * @param platform_type @Optional
     */
    public VisitorInfo(String imei, String token, String didiVersion, String phoneNum, enumOSType OS,
                       Long timeStampSec, String lang, Integer access_key_id, Long origin_id,
                       Long client_type, Long user_type, Long terminal_id, String SDKMapType, Long platform_type) {
        // Assigns every argument as given, with no validation and no default substitution.
        this.imei = imei;
        this.token = token;
        this.didiVersion = didiVersion;
        this.phoneNum = phoneNum;
        this.OS = OS;
        this.timeStampSec = timeStampSec;
        this.lang = lang;
        this.access_key_id = access_key_id;
        this.origin_id = origin_id;
        this.client_type = client_type;
        this.user_type = user_type;
        this.terminal_id = terminal_id;
        this.SDKMapType = SDKMapType;
        this.platform_type = platform_type;
    }

    /**
     * Passes all fourteen builder fields in declaration order, then hands the builder to the base
     * class; Java requires the this(...) call to come first.
     */
    private VisitorInfo(Builder builder) {
        this(builder.imei, builder.token, builder.didiVersion, builder.phoneNum, builder.OS, builder.timeStampSec, builder.lang, builder.access_key_id, builder.origin_id,
            builder.client_type, builder.user_type, builder.terminal_id, builder.SDKMapType, builder.platform_type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // Uses the base class's two-argument equals on each field and stops at the first mismatch.
        // Reordering the fields here does not change the result, only the order of the checks.
        if (other == this) return true;
        if (!(other instanceof VisitorInfo)) return false;
        VisitorInfo o = (VisitorInfo) other;
        return equals(imei, o.imei)
                && equals(token, o.token)
                && equals(didiVersion, o.didiVersion)
                && equals(phoneNum, o.phoneNum)
                && equals(OS, o.OS)
                && equals(timeStampSec, o.timeStampSec)
                && equals(lang, o.lang)
                && equals(access_key_id, o.access_key_id)
                && equals(origin_id, o.origin_id)
                && equals(client_type, o.client_type)
                && equals(user_type, o.user_type)
                && equals(terminal_id, o.terminal_id)
                && equals(SDKMapType, o.SDKMapType)
                && equals(platform_type, o.platform_type);
    }

    @Override
    public int hashCode() {
        // Applies result = result * 37 + fieldHash over all fourteen fields, with null counting as
        // 0, and int overflow wraps silently. Example: if only platform_type is set, to 5, the
        // first thirteen steps stay 0 and the result is 5. OS contributes its enum constant's
        // identity hash, so the value can differ between JVM runs. Zero means "not cached", so a
        // real hash of 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = imei != null ? imei.hashCode() : 0;
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (didiVersion != null ? didiVersion.hashCode() : 0);
            result = result * 37 + (phoneNum != null ? phoneNum.hashCode() : 0);
            result = result * 37 + (OS != null ? OS.hashCode() : 0);
            result = result * 37 + (timeStampSec != null ? timeStampSec.hashCode() : 0);
            result = result * 37 + (lang != null ? lang.hashCode() : 0);
            result = result * 37 + (access_key_id != null ? access_key_id.hashCode() : 0);
            result = result * 37 + (origin_id != null ? origin_id.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
            result = result * 37 + (terminal_id != null ? terminal_id.hashCode() : 0);
            result = result * 37 + (SDKMapType != null ? SDKMapType.hashCode() : 0);
            result = result * 37 + (platform_type != null ? platform_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging object. Its fields may be assigned directly or through the setters, and each
     * setter returns this so calls can be chained.
     */
    public static final class Builder extends Message.Builder<VisitorInfo> {

        public String imei;
        public String token;
        public String didiVersion;
        public String phoneNum;
        public enumOSType OS;
        public Long timeStampSec;
        public String lang;
        public Integer access_key_id;
        public Long origin_id;
        public Long client_type;
        public Long user_type;
        public Long terminal_id;
        public String SDKMapType;
        public Long platform_type;

        public Builder() {
            super();
        }

        public Builder(VisitorInfo other) {
            super(other);
            // A null source returns early and leaves every field null, the same as the empty
            // builder.
            if (other == null) return;
            this.imei = other.imei;
            this.token = other.token;
            this.didiVersion = other.didiVersion;
            this.phoneNum = other.phoneNum;
            this.OS = other.OS;
            this.timeStampSec = other.timeStampSec;
            this.lang = other.lang;
            this.access_key_id = other.access_key_id;
            this.origin_id = other.origin_id;
            this.client_type = other.client_type;
            this.user_type = other.user_type;
            this.terminal_id = other.terminal_id;
            this.SDKMapType = other.SDKMapType;
            this.platform_type = other.platform_type;
        }

        /**
         * Like every setter below, this one stores the value without validation, and passing null
         * clears it.
         */
        public Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder didiVersion(String didiVersion) {
            this.didiVersion = didiVersion;
            return this;
        }

        public Builder phoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        public Builder OS(enumOSType OS) {
            this.OS = OS;
            return this;
        }

        public Builder timeStampSec(Long timeStampSec) {
            this.timeStampSec = timeStampSec;
            return this;
        }

        public Builder lang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder access_key_id(Integer access_key_id) {
            this.access_key_id = access_key_id;
            return this;
        }

        public Builder origin_id(Long origin_id) {
            this.origin_id = origin_id;
            return this;
        }

        public Builder client_type(Long client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder user_type(Long user_type) {
            this.user_type = user_type;
            return this;
        }

        public Builder terminal_id(Long terminal_id) {
            this.terminal_id = terminal_id;
            return this;
        }

        public Builder SDKMapType(String SDKMapType) {
            this.SDKMapType = SDKMapType;
            return this;
        }

        public Builder platform_type(Long platform_type) {
            this.platform_type = platform_type;
            return this;
        }

        @Override
        public VisitorInfo build() {
            // Throws before any message is created if a REQUIRED field (imei, token, didiVersion
            // or phoneNum) is still null. This keeps build() from returning a message that lacks
            // them.
            checkRequiredFields();
            return new VisitorInfo(this);
        }
    }

}
