/*
 * Keeps shared language settings in static fields: a public provider, language code constants and
 * an extras map. The provider is assigned directly by other code. The extras map is one long-lived
 * instance whose contents are replaced on each set.
 */
package com.didichuxing.afanty.feedback;

import java.util.HashMap;
import java.util.Map;

public class LanguageConfig {
    private static Map<String, Object> extras = new HashMap<>();

    /**
     * Replaces rather than merges: the old entries are always cleared, so passing null or an empty
     * map leaves the extras empty.
     */
    public static void setExtras(Map<String, Object> extras) {
        LanguageConfig.extras.clear();
        if (extras != null && !extras.isEmpty()) {
            LanguageConfig.extras.putAll(extras);
        }
    }

    /**
     * Returns the internal map itself, so changes made by the caller change the stored extras.
     */
    public static Map<String, Object> getExtras() {
        return extras;
    }

    public interface LanguageProvider {
        String getLanguage();
    }

    public static LanguageProvider provider;

    public static final String LANGUAGE_ZH_CN = "zh-CN";
    public static final String LANGUAGE_ZH_HK = "zh-HK";
    public static final String LANGUAGE_ZH_TW = "zh-TW";
    public static final String LANGUAGE_EN_US = "en-US";
    public static final String LANGUAGE_PORTUGAL = "portugal";
}
