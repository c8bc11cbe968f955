/*
 * Stand-in for the DiDi foundation network SDK (outside code): the body of an HTTP response, backed by
 * okhttp3.ResponseBody.
 */
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import java.io.Closeable;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class HttpEntity implements Closeable {
    private final ResponseBody body;

    public HttpEntity(ResponseBody body) {
        this.body = body;
    }

    public InputStream getContent() {
        return body.byteStream();
    }

    public MimeType getContentType() {
        MediaType type = body.contentType();
        return type == null ? null : MimeType.parse(type.toString());
    }

    @Override
    public void close() {
        body.close();
    }
}
