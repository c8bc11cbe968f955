/*
 * Stand-in for the TPush channel of the push SDK (outside SDK): an observer of its messages. The app never
 * gets a TPush message in this build, so nothing is called on it.
 */
package com.didi.sdk.tpush;

public interface TpushObserver {
}
