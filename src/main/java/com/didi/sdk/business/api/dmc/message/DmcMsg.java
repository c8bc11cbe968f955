/*
 * Builds a typed push message from either a protobuf UnifyReq or a bare JSONObject. Both
 * constructors parse the JSON body with Gson into the type that TypeResolver.resolveType returns
 * for the listener, so the listener decides what the body becomes. A body that doesn't fit that
 * type throws JsonParseException out of the constructor. Only the UnifyReq path copies real header
 * fields; the JSON path fills them with defaults.
 */
package com.didi.sdk.business.api.dmc.message;

import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didichuxing.foundation.util.TypeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * 封装了的一个Dmc的消息结构体
 */
public final class DmcMsg<T> {

    private static final String TAG = "DmcMsg -> ";

    public Integer requestId;
    public Integer businessId;
    public String msgType;
    public String msgId;
    public T body;
    public Integer expireTime;
    public String level;
    public String media;

    public DmcMsg(UnifyReq req, DmcDiPushListener<T> listener)
            throws JsonParseException {

        // Header fields are copied before the body is parsed, but if parsing throws, the partly
        // filled object is never returned.
        this.requestId = req.id;
        this.msgId = req.msg_id;
        this.msgType = req.msg_type;
        this.businessId = req.business_id;
        this.expireTime = req.expire_time;
        this.level = req.level;
        this.media = req.media;
        this.body = new Gson().fromJson(req.msg_body, TypeResolver.resolveType(listener));
    }

    public DmcMsg(JSONObject bodyObj, DmcDiPushListener<T> listener)
            throws JsonParseException {

        // No header arrives with a bare JSON body, so each header field gets a UnifyReq default or
        // an empty string instead of null.
        this.requestId = UnifyReq.DEFAULT_ID;
        this.msgType = "";
        this.msgId = "";
        this.businessId = UnifyReq.DEFAULT_BUSINESS_ID;
        this.expireTime = UnifyReq.DEFAULT_EXPIRE_TIME;
        this.level = "";
        this.media = "";
        // The JSONObject is turned back into text so that Gson can parse it.
        this.body = new Gson().fromJson(bodyObj.toString(), TypeResolver.resolveType(listener));
    }


    /** The body, under the names its listeners read it by. */
    public T getData() {
        return body;
    }

    public T getMsg() {
        return body;
    }

    /**
     * Int constants named after their own values; nothing else in this class reads them.
     */
    public @interface ErrorCode {
        int CODE_991008 = 991008;
        int CODE_16000 = 16000;
        int CODE_15000 = 15000;
        int CODE_991001 = 991001;
        int CODE_991002 = 991002;
        int CODE_991003 = 991003;
        int CODE_991004 = 991004;
        int CODE_991005 = 991005;
        int CODE_991006 = 991006;
        int CODE_10061 = 10061;
        int CODE_990005 = 990005;
        int CODE_10034 = 10034;
        int CODE_90000 = 90000;
        int CODE_90001 = 90001;
        int CODE_10011 = 10011;
    }
}
