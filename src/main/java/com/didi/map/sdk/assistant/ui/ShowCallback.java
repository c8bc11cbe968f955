package com.didi.map.sdk.assistant.ui;

/** A view the voice assistant shows in a scene: told when it is shown, asked how long it still stays. */
public interface ShowCallback {
    void onShow();

    long getRemainingMillis();
}
