/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): factory of the maps and arrays handed to JS. */
package com.facebook.react.bridge;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
