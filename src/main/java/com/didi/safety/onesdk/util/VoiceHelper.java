package com.didi.safety.onesdk.util;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.core.OneSdkManager;

import java.io.File;

/**
 * The voice prompts of a check, by scene. A prompt is a downloaded file under files/onesdk_voice/TYPE/ when
 * there is one, else the sound the SDK ships (FaceSounds) under the scene's name.
 */
public class VoiceHelper {
    /** Look at the screen, face in the circle. */
    public static final String SCENE_FACE_DETECT = "onesdk_audio_face_tip.mp3";
    /** Read the text aloud after the countdown. */
    public static final String SCENE_PRE_RECORD = "onesdk_audio_read_aloud.mp3";
    /** Again: keep the face in the circle all along. */
    public static final String SCENE_RETRY = "onesdk_audio_face_tip_long.mp3";

    public static String getVoicePath(BIZ_TYPE type, String scene) {
        File dir = new File(OneSdkManager.getAppContext().getFilesDir(), "onesdk_voice/" + type.name());
        return new File(dir, scene).getPath();
    }
}
