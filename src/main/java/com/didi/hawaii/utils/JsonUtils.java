package com.didi.hawaii.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads values of a json object without throwing: 0 or null when missing. */
public class JsonUtils {
    public static int getValue(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static double getDoubleValue(JSONObject json, String key) {
        return json == null ? 0 : json.optDouble(key, 0);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }
}
