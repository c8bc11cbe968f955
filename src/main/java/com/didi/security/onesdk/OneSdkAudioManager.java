package com.didi.security.onesdk;

import com.didi.safety.onesdk.AudioFinishListener;
import com.didi.safety.onesdk.core.OneSdkManager;

/**
 * Whether a collection of the SDK holds the microphone, for the app's own recorder to wait for its end.
 */
public final class OneSdkAudioManager {

    private OneSdkAudioManager() {
    }

    public static boolean isAudioRecording() {
        return OneSdkManager.isUploading();
    }

    /** The listener is told once, when the running collection ends. */
    public static void setAudioFinishListener(AudioFinishListener listener) {
        OneSdkManager.pendingCallbacks.add(listener);
    }
}
