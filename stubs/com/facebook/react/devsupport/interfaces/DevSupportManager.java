/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): developer support (red box, reload). */
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
    void handleException(Exception e);
}
