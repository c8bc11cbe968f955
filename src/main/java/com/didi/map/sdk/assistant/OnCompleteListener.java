/*
 * Single-method completion callback, taken by PlayerControl.setFlagWithListener.
 */
package com.didi.map.sdk.assistant;

public interface OnCompleteListener {
    void onComplete();
}
