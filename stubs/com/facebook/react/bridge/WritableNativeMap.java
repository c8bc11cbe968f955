/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): the natively backed map, kept in Java here. */
package com.facebook.react.bridge;

public class WritableNativeMap extends JavaOnlyMap {
}
