/*
 * Stand-in for the Apollo SDK (outside code): obfuscated name of OnToggleStateChangeListener.
 */
package com.didichuxing.apollo.sdk.observer;

public interface hundredtwentyfivezwrtbqr extends OnToggleStateChangeListener {
}
