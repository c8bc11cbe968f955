/*
 * Writes info-level messages to a logger named WalkNavigationLine, each prefixed with a fixed
 * bracketed label; null or empty messages are dropped.
 */
package com.didi.sdk.walknavigationline.util;

import android.text.TextUtils;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class WalkNavigationLog {

    private static final String TAG = "WalkNavigationLine";
    private static final Logger logger = LoggerFactory.getLogger(TAG);

    public static void logMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (logger != null) {
            logger.info("[%s]: %s", "WALK_NAVIGATION_LINE", msg);
        }
    }
}
