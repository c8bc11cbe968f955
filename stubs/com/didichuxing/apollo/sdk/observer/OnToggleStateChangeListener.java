/*
 * Stand-in for the Apollo SDK (outside code): told when any toggle in the store changes.
 */
package com.didichuxing.apollo.sdk.observer;

public interface OnToggleStateChangeListener extends StateChangeObserver {
}
