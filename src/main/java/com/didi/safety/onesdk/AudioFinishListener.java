package com.didi.safety.onesdk;

/**
 * Told once the SDK's audio collection has ended (see {@link OnAudioDoneListener}).
 */
public interface AudioFinishListener extends OnAudioDoneListener {
}
