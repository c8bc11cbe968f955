/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): the host of a React instance (new architecture). */
package com.facebook.react;

public interface ReactHost {
    void addReactInstanceEventListener(ReactInstanceEventListener listener);

    void removeReactInstanceEventListener(ReactInstanceEventListener listener);
}
