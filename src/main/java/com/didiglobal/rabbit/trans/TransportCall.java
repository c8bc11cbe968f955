package com.didiglobal.rabbit.trans;

import okhttp3.Response;

/**
 * 通过Transport发送的一次请求
 */
public final class TransportCall {
    private TransportCall() {
    }

    /**
     * 请求结果：响应，或失败原因
     */
    public static final class Result {
        public final Response response;
        public final Throwable error;

        public Result(Response response, Throwable error) {
            this.response = response;
            this.error = error;
        }
    }
}
