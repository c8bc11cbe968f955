package com.didi.safety.onesdk;

/**
 * Waits for the SDK's audio collection to end before another recorder takes the microphone.
 */
public interface OnAudioDoneListener {
    void onOneAudioDone();
}
