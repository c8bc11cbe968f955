package com.kf.universal.base.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名: 公共参数加上业务数据的字段, 按 key 排序拼成 k=v&k=v 后取 MD5, 放在 sign 中
 */
public class Signer {

    public static final String SIGN_KEY = "sign";

    public Map<String, Object> sign(Map<String, String> params, Object data) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                sorted.put(param.getKey(), param.getValue());
            }
        }
        if (data != null) {
            JsonElement tree = new Gson().toJsonTree(data);
            if (tree.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : ((JsonObject) tree).entrySet()) {
                    JsonElement value = field.getValue();
                    if (!value.isJsonNull()) {
                        sorted.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        Map<String, Object> signed = new HashMap<>(sorted);
        signed.put(SIGN_KEY, md5(text.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
