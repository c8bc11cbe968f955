/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): the maker's container type, a page that hosts React root views. */
package com.facebook.drn.api;

public interface RNContainer {
}
