/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): reads the extra data of a JS exception report. */
package com.facebook.react.util;

import com.facebook.react.bridge.ReadableMap;

import org.json.JSONObject;

public final class ExceptionDataHelper {
    public static final String EXTRA_DATA_FIELD = "extraData";

    private ExceptionDataHelper() {
    }

    /** The report's extraData as JSON; null when it has none. */
    public static String getExtraDataAsJson(ReadableMap metadata) {
        if (metadata == null || !metadata.hasKey(EXTRA_DATA_FIELD) || metadata.isNull(EXTRA_DATA_FIELD)) {
            return null;
        }
        return new JSONObject(metadata.getMap(EXTRA_DATA_FIELD).toHashMap()).toString();
    }
}
