/*
 * Stand-in for the kf universal pay SDK (outside SDK): JSON to a model with Gson; null when it can't be read.
 */
package com.kf.universal.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {

    public static <T> T objectFromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
