/*
 * Stand-in for the DiDi foundation network SDK (outside code): a request body, its media type and bytes.
 */
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import okhttp3.RequestBody;

public final class HttpBody {
    private final MimeType contentType;
    private final byte[] content;

    private HttpBody(MimeType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static HttpBody newInstance(MimeType contentType, byte[] content) {
        return new HttpBody(contentType, content);
    }

    public MimeType getContentType() {
        return contentType;
    }

    public byte[] getContent() {
        return content;
    }

    public RequestBody toRequestBody() {
        return RequestBody.create(contentType.toMediaType(), content);
    }
}
