/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): an array native code fills for JS. */
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushDouble(double value);

    void pushMap(ReadableMap value);

    void pushNull();
}
