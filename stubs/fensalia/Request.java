/* Stand-in for the fensalia HTTP client (outside SDK): a request (URL, method, headers, body) and its call info. */
package fensalia;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    private final HttpUrl url;
    private final String method;
    private final Map<String, String> headers;
    private final byte[] body;
    private final String contentType;
    private final CallInfo callInfo = new CallInfo();

    private Request(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = new LinkedHashMap<>(builder.headers);
        body = builder.body;
        contentType = builder.contentType;
    }

    public HttpUrl url() {
        return url;
    }

    public String method() {
        return method;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public byte[] body() {
        return body;
    }

    public String contentType() {
        return contentType;
    }

    public CallInfo callInfo() {
        return callInfo;
    }

    /** What happened to the call of this request. */
    public static final class CallInfo {
        private volatile boolean redirected;

        public void setRedirected(boolean redirected) {
            this.redirected = redirected;
        }

        public boolean isRedirected() {
            return redirected;
        }
    }

    public static final class Builder {
        private HttpUrl url;
        private String method = "GET";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private byte[] body;
        private String contentType;

        public Builder url(String url) {
            this.url = HttpUrl.get(url);
            return this;
        }

        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder method(String method, String contentType, byte[] body) {
            this.method = method;
            this.contentType = contentType;
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
