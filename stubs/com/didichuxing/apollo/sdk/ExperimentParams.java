/*
 * Stand-in for the Apollo SDK (outside code): the params of a toggle's experiment. A lookup returns the
 * stored value converted to the type of the caller's default, or the default when the param is missing.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExperimentParams {
    public final Map<String, Object> mParamMap;

    public ExperimentParams(Map<String, ?> params) {
        mParamMap = params == null ? Collections.<String, Object>emptyMap() : new HashMap<String, Object>(params);
    }

    public <T> T getParam(String key, T defaultValue) {
        return convert(mParamMap.get(key), defaultValue);
    }

    public <T> T get(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    public <T> T getValue(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }

    public String getStringParam(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }

    public Map<String, Object> getAllParam() {
        return mParamMap;
    }

    /** All params as JSON. */
    public JSONObject getParam() {
        return new JSONObject(mParamMap);
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, T defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        String s = String.valueOf(value).trim();
        try {
            if (defaultValue instanceof String) {
                return (T) s;
            }
            if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf("1".equals(s) || Boolean.parseBoolean(s));
            }
            if (defaultValue instanceof Number) {
                BigDecimal n = new BigDecimal(s);
                if (defaultValue instanceof Integer) {
                    return (T) Integer.valueOf(n.intValue());
                }
                if (defaultValue instanceof Long) {
                    return (T) Long.valueOf(n.longValue());
                }
                if (defaultValue instanceof Float) {
                    return (T) Float.valueOf(n.floatValue());
                }
                if (defaultValue instanceof Double) {
                    return (T) Double.valueOf(n.doubleValue());
                }
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        return defaultValue;
    }
}
