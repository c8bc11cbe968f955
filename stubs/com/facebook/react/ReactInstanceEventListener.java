/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): told when a React context is ready. */
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
