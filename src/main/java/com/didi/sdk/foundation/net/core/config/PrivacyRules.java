package com.didi.sdk.foundation.net.core.config;

import java.util.List;
import java.util.Map;

/**
 * Which parameters and headers must not be sent to which URLs. Each map goes from a URL prefix to the names
 * removed from requests whose URL starts with it.
 */
public class PrivacyRules {
    private final Map<String, List<String>> paramRules;
    private final Map<String, List<String>> headerRules;

    public PrivacyRules(Map<String, List<String>> paramRules, Map<String, List<String>> headerRules) {
        this.paramRules = paramRules;
        this.headerRules = headerRules;
    }

    public boolean isParamRemoveUrl(String url) {
        return matches(paramRules, url);
    }

    public boolean isRemoveParam(String name, String url) {
        return removes(paramRules, name, url);
    }

    public boolean isHeaderRemoveUrl(String url) {
        return matches(headerRules, url);
    }

    public boolean isRemoveHeader(String name, String url) {
        return removes(headerRules, name, url);
    }

    private static boolean matches(Map<String, List<String>> rules, String url) {
        for (String prefix : rules.keySet()) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean removes(Map<String, List<String>> rules, String name, String url) {
        for (Map.Entry<String, List<String>> rule : rules.entrySet()) {
            if (url.startsWith(rule.getKey()) && rule.getValue().contains(name)) {
                return true;
            }
        }
        return false;
    }
}
