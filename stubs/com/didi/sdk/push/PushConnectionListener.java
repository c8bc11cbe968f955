/*
 * Stand-in for the push SDK (outside SDK): hears the state of the long connection (PushClient.STATE_*) and,
 * when the server closed it, why (PushClient.ERROR_*, else 0).
 */
package com.didi.sdk.push;

public interface PushConnectionListener {
    void onConnection(int state, int errorCode);
}
