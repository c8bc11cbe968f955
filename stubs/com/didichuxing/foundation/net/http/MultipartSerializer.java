/*
 * Stand-in for the DiDi foundation network SDK (outside code): serializes a map of fields as a
 * multipart/form-data body; File and ByteArrayBody values become file parts.
 */
package com.didichuxing.foundation.net.http;

import com.didichuxing.dfbasesdk.http.multipart.ByteArrayBody;
import com.didichuxing.foundation.net.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

public class MultipartSerializer implements HttpBodySerializer<Map<String, Object>> {
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    @Override
    public HttpBody serialize(Map<String, Object> fields) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            Object value = field.getValue();
            if (value instanceof File) {
                File file = (File) value;
                builder.addFormDataPart(field.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
            } else if (value instanceof ByteArrayBody) {
                ByteArrayBody body = (ByteArrayBody) value;
                builder.addFormDataPart(field.getKey(), body.getFileName(), body.toRequestBody());
            } else if (value != null) {
                builder.addFormDataPart(field.getKey(), String.valueOf(value));
            }
        }
        MultipartBody body = builder.build();
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return HttpBody.newInstance(MimeType.parse(body.contentType().toString()), buffer.readByteArray());
    }
}
