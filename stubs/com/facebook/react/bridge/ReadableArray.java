/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): an array handed between JS and native. */
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    int size();

    boolean isNull(int index);

    String getString(int index);

    double getDouble(int index);

    ReadableMap getMap(int index);

    ArrayList<Object> toArrayList();
}
