package com.didi.safety.onesdk.common;

import com.didichuxing.dfbasesdk.utils.GsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * 把Object转换为Map
     *
     * @param object 对象
     * @return map
     */
    public static Map<String, Object> toMap(Object object) {
        String jsonString = GsonUtils.toJson(object, true);
        JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();

        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    /**
     * 把Object转换为JsonObject
     */
    public static JSONObject toJsonObject(Object object) {
        String jsonString = GsonUtils.toJson(object, true);
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        if (jsonObject == null) {
            return new JSONObject();
        }
        return jsonObject;
    }
}
