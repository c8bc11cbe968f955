/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): a surface that renders a React root. */
package com.facebook.react.interfaces.fabric;

public interface ReactSurface {
    String getModuleName();

    void start();

    void stop();
}
