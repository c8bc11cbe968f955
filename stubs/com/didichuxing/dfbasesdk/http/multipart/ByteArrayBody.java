/*
 * Stand-in for the DiDi dfbasesdk (outside code): bytes sent as one file part of a multipart request.
 */
package com.didichuxing.dfbasesdk.http.multipart;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ByteArrayBody {
    private final byte[] data;
    private final String fileName;

    public ByteArrayBody(byte[] data, String fileName) {
        this.data = data;
        this.fileName = fileName;
    }

    public byte[] getData() {
        return data;
    }

    public String getFileName() {
        return fileName;
    }

    public RequestBody toRequestBody() {
        return RequestBody.create(MediaType.parse("application/octet-stream"), data);
    }
}
