/*
 * Turns a hyphenated language tag into a Locale, and falls back to the default locale for null,
 * empty or unsupported input.
 */
package com.didi.safety.onesdk.process;

import java.util.Locale;

public class LocaleParser {
    public static Locale parse(String language) {
        if (language == null || language.isEmpty()) {
            return Locale.getDefault();
        }
        // Example: "zh-CN" gives language zh with country CN, and "en" gives en; three parts such
        // as "zh-Hans-CN" fall back to the default.
        String[] arr = language.split("-");
        if (arr.length == 1) {
            return new Locale(arr[0]);
        } else if (arr.length == 2) {
            return new Locale(arr[0], arr[1]);
        }
        return Locale.getDefault();
    }
}
