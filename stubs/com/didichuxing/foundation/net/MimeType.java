/*
 * Stand-in for the DiDi foundation network SDK (outside code): a media type, backed by okhttp3.MediaType.
 */
package com.didichuxing.foundation.net;

import okhttp3.MediaType;

public final class MimeType {
    public static final MimeType APPLICATION_OCTET_STREAM = parse("application/octet-stream");
    public static final MimeType APPLICATION_JSON = parse("application/json; charset=utf-8");
    public static final MimeType APPLICATION_FORM_URLENCODED = parse("application/x-www-form-urlencoded");

    private final MediaType mediaType;

    private MimeType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static MimeType parse(String type) {
        return new MimeType(MediaType.get(type));
    }

    public MediaType toMediaType() {
        return mediaType;
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
