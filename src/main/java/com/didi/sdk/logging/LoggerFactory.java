package com.didi.sdk.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one {@link Logger} per tag and module.
 */
public final class LoggerFactory {
    private static final Map<String, Logger> LOGGERS = new HashMap<>();

    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return getLogger(tag, null);
    }

    public static synchronized Logger getLogger(String tag, String module) {
        String key = tag + "/" + module;
        Logger logger = LOGGERS.get(key);
        if (logger == null) {
            logger = new Logger(tag, module);
            LOGGERS.put(key, logger);
        }
        return logger;
    }
}
