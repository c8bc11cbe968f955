package com.didi.hawiinav.common.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Attributes added to every navigation Omega event: the page the navigation was opened from (1: pickup, 2: trip).
 */
public final class OmegaExtParams {
    private static final Map<String, Object> PARAMS = Collections.synchronizedMap(new HashMap<>());

    private OmegaExtParams() {
    }

    public static void setSourcePage(int sourcePage) {
        PARAMS.put("source_page", sourcePage);
    }

    public static Map<String, Object> getParams() {
        synchronized (PARAMS) {
            return new HashMap<>(PARAMS);
        }
    }
}
