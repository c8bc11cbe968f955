/*
 * Parses a JSON string into an instance of the given class using Gson.
 */
package com.didi.map.sdk.assistant.action;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T fromJson2(String jsonContent, Class<T> responseClazz) {

        return new Gson().fromJson(jsonContent, responseClazz);
    }

}
