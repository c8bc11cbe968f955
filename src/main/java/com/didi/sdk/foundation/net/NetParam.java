package com.didi.sdk.foundation.net;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

/**
 * Parameters of a config request, sent with {@link NetConfigManager#request}: the base URL, the api name under
 * it, the parameters and the callback thread. Built on {@link NetRequest.Builder}.
 */
public class NetParam {
    private final NetRequest request;

    private NetParam(NetRequest request) {
        this.request = request;
    }

    public NetRequest getRequest() {
        return request;
    }

    public static class Builder {
        private final NetRequest.Builder request = new NetRequest.Builder();

        public Builder baseUrl(String baseUrl) {
            request.baseUrl(baseUrl);
            return this;
        }

        public Builder apiName(String apiName) {
            request.api(apiName);
            return this;
        }

        public Builder addParam(String name, Object value) {
            request.addParam(name, value);
            return this;
        }

        public Builder threadType(ThreadType threadType) {
            request.threadType(threadType);
            return this;
        }

        public NetParam build() {
            return new NetParam(request.build());
        }
    }
}
