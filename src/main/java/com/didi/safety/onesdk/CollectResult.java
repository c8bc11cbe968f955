package com.didi.safety.onesdk;

import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;

import org.json.JSONObject;

/**
 * What a collection hands back to the business: the result code and message, the collected data, and the
 * collection's one id.
 */
public class CollectResult {
    public final int code;
    public final String msg;
    public final JSONObject data;
    public String oneId;
    /** "1" when the alive plan 6 ran, else "0". */
    public String source;
    public String processType;
    public AUTHENTICATION_TYPE authenticationType;

    public CollectResult(int code, String msg, JSONObject data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    @Override
    public String toString() {
        return "CollectResult{code=" + code + ", msg='" + msg + "', oneId=" + oneId + ", data=" + data + "}";
    }
}
