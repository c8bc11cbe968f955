package com.didi.nav.sdk.driver.utils;

import android.text.TextUtils;

/** The route server's error codes, as the route request reports them in its fail message. */
public final class ErrorCodes {
    /** No error code in the message. */
    public static final int NONE = -1;

    private ErrorCodes() {
    }

    /** The code a fail message carries ("30011", or "30011: reason"), NONE if it carries none. */
    public static int fromMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return NONE;
        }
        String s = message.trim();
        int end = 0;
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        if (end == 0 || end > 9) {
            return NONE;
        }
        return Integer.parseInt(s.substring(0, end));
    }
}
