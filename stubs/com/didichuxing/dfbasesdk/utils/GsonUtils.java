/*
 * Stand-in for the DiDi dfbasesdk (outside code): JSON through Gson.
 */
package com.didichuxing.dfbasesdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static final Gson GSON = new Gson();
    private static final Gson GSON_WITH_NULLS = new GsonBuilder().serializeNulls().create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** @param serializeNulls whether null fields are written too */
    public static String toJson(Object object, boolean serializeNulls) {
        return (serializeNulls ? GSON_WITH_NULLS : GSON).toJson(object);
    }
}
