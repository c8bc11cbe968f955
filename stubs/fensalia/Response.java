/* Stand-in for the fensalia HTTP client (outside SDK): a response (code, message, headers, body). */
package fensalia;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Response {
    private final Request request;
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final byte[] body;

    private Response(Builder builder) {
        request = builder.request;
        code = builder.code;
        message = builder.message;
        headers = new LinkedHashMap<>(builder.headers);
        body = builder.body;
    }

    public Request request() {
        return request;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    public byte[] body() {
        return body;
    }

    public String bodyString() {
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }

    public static final class Builder {
        private Request request;
        private int code = -1;
        private String message = "";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private byte[] body;

        public Builder request(Request request) {
            this.request = request;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder body(byte[] body) {
            this.body = body;
            return this;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
