/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): formats a JS stack. */
package com.facebook.react.util;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public final class JSStackTrace {
    private JSStackTrace() {
    }

    public static String format(String message, ReadableArray stack) {
        StringBuilder sb = new StringBuilder(message == null ? "" : message).append(", stack:\n");
        for (int i = 0; stack != null && i < stack.size(); i++) {
            ReadableMap frame = stack.getMap(i);
            sb.append(frame.hasKey("methodName") ? frame.getString("methodName") : "?").append('@')
                    .append(frame.hasKey("lineNumber") && !frame.isNull("lineNumber") ? frame.getInt("lineNumber") : -1)
                    .append(':')
                    .append(frame.hasKey("column") && !frame.isNull("column") ? frame.getInt("column") : -1)
                    .append('\n');
        }
        return sb.toString();
    }
}
