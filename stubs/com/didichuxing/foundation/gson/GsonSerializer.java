/*
 * Stand-in for the DiDi foundation Gson codec (outside code): writes a value as a JSON request body, with Gson.
 */
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpBodySerializer;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public class GsonSerializer<T> implements HttpBodySerializer<T> {
    @Override
    public HttpBody serialize(T value) {
        byte[] json = new Gson().toJson(value).getBytes(StandardCharsets.UTF_8);
        return HttpBody.newInstance(MimeType.APPLICATION_JSON, json);
    }
}
