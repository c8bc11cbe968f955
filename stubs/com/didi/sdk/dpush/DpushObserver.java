/*
 * Stand-in for the DPush channel of the push SDK (outside SDK): an observer of its messages. The app never
 * gets a DPush message in this build, so nothing is called on it.
 */
package com.didi.sdk.dpush;

public interface DpushObserver {
}
