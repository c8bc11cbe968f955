package com.didi.sdk.foundation.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The common part of the app server's JSON answers: {"errno": 0, "errmsg": "...", ...}. errno 0 is success.
 * Responses with data extend it; a failed request (network, HTTP status, unreadable body) reaches
 * {@link NetRequestCallback#onReceiveError} as a BaseNetResponse with the failure's code and message.
 */
public class BaseNetResponse implements Serializable {
    @SerializedName("errno")
    public int errno;

    @SerializedName("errmsg")
    public String errmsg;

    public BaseNetResponse() {
    }

    public BaseNetResponse(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errno=" + errno + ", errmsg=" + errmsg + "}";
    }
}
