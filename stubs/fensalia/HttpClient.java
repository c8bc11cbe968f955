/*
 * Stand-in for the fensalia HTTP client (outside SDK): timeouts, and newCall(), which first asks the Rabbit
 * bridge for a call (a redirect to another stack) and else runs the request itself over HttpURLConnection.
 */
package fensalia;

import fensalia.rabbit.RabbitBridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class HttpClient {
    private int connectTimeoutMillis = 10_000;
    private int readTimeoutMillis = 10_000;
    private int writeTimeoutMillis = 10_000;

    public int connectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public int readTimeoutMillis() {
        return readTimeoutMillis;
    }

    public int writeTimeoutMillis() {
        return writeTimeoutMillis;
    }

    public HttpClient setTimeouts(int connectMillis, int readMillis, int writeMillis) {
        connectTimeoutMillis = connectMillis;
        readTimeoutMillis = readMillis;
        writeTimeoutMillis = writeMillis;
        return this;
    }

    public Call newCall(Request request) {
        RabbitBridge.CallFactory factory = RabbitBridge.getInstance().getCallFactory();
        Call call = factory == null ? null : factory.newCall(this, request);
        return call != null ? call : new UrlConnectionCall(request);
    }

    private final class UrlConnectionCall implements Call {
        private final Request request;
        private volatile HttpURLConnection connection;

        UrlConnectionCall(Request request) {
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response execute() throws IOException {
            HttpURLConnection conn = (HttpURLConnection) request.url().url().openConnection();
            connection = conn;
            try {
                conn.setConnectTimeout(connectTimeoutMillis);
                conn.setReadTimeout(readTimeoutMillis);
                conn.setRequestMethod(request.method());
                for (Map.Entry<String, String> h : request.headers().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                if (request.body() != null) {
                    conn.setDoOutput(true);
                    if (request.contentType() != null) {
                        conn.setRequestProperty("Content-Type", request.contentType());
                    }
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(request.body());
                    }
                }
                int code = conn.getResponseCode();
                Response.Builder builder = new Response.Builder().request(request).code(code)
                        .message(conn.getResponseMessage());
                for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                    if (h.getKey() != null && !h.getValue().isEmpty()) {
                        builder.header(h.getKey(), h.getValue().get(0));
                    }
                }
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = stream.read(buf)) != -1) {
                            bytes.write(buf, 0, n);
                        }
                        builder.body(bytes.toByteArray());
                    }
                }
                return builder.build();
            } finally {
                conn.disconnect();
            }
        }

        @Override
        public void enqueue(Callback callback) {
            new Thread(() -> {
                Response response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(this, e);
                    return;
                }
                try {
                    callback.onResponse(this, response);
                } catch (IOException ignored) {
                }
            }, "fensalia-call").start();
        }

        @Override
        public void cancel() {
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
