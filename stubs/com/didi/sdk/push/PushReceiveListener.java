/*
 * Stand-in for the push SDK (outside SDK): receives the messages of the key it is registered under. The app
 * lists its own listeners (which are also their PushKey) in META-INF/services for PushClient to load.
 */
package com.didi.sdk.push;

public interface PushReceiveListener<T> {
    void onReceive(T response);
}
