/*
 * Stand-in for the DiDi foundation HTTP RPC SDK (outside code): serializes a map as an
 * application/x-www-form-urlencoded body; values that are not strings or numbers are written as JSON. It is also the body serializer of methods that name none.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpBodySerializer;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okio.Buffer;

public class FormSerializer implements HttpBodySerializer<Map<String, Object>> {
    @Override
    public HttpBody serialize(Map<String, Object> fields) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            Object value = field.getValue();
            if (value != null) {
                boolean plain = value instanceof CharSequence || value instanceof Number || value instanceof Boolean;
                builder.add(field.getKey(), plain ? String.valueOf(value) : new Gson().toJson(value));
            }
        }
        Buffer buffer = new Buffer();
        builder.build().writeTo(buffer);
        return HttpBody.newInstance(MimeType.APPLICATION_FORM_URLENCODED, buffer.readByteArray());
    }
}
