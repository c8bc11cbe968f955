/*
 * Resolves sound file names such as "onesdk_face_meglive_yaw.mp3" to raw resource IDs from the
 * diface R class. It uses a map that is filled once when the class loads and is only read
 * afterwards.
 */
package com.didichuxing.security.facesound;

import com.didichuxing.security.model.diface.R;

import java.util.HashMap;
import java.util.Map;

public class FaceSounds {
    private static final Map<String, Integer> SOUND_IDS = new HashMap<>();

    static {
        SOUND_IDS.put("onesdk_face_meglive_eye_blink.mp3", R.raw.onesdk_face_meglive_eye_blink);
        SOUND_IDS.put("onesdk_face_meglive_failed.mp3", R.raw.onesdk_face_meglive_failed);
        SOUND_IDS.put("onesdk_face_meglive_mouth_open.mp3", R.raw.onesdk_face_meglive_mouth_open);
        SOUND_IDS.put("onesdk_face_meglive_pitch_down.mp3", R.raw.onesdk_face_meglive_pitch_down);
        SOUND_IDS.put("onesdk_face_meglive_success.mp3", R.raw.onesdk_face_meglive_success);
        SOUND_IDS.put("onesdk_face_meglive_well_done.mp3", R.raw.onesdk_face_meglive_well_done);
        SOUND_IDS.put("onesdk_face_meglive_yaw.mp3", R.raw.onesdk_face_meglive_yaw);

        SOUND_IDS.put("onesdk_audio_read_aloud.mp3", R.raw.onesdk_audio_read_aloud);
        SOUND_IDS.put("onesdk_audio_face_tip.mp3", R.raw.onesdk_audio_face_tip);
        SOUND_IDS.put("onesdk_audio_face_tip_long.mp3", R.raw.onesdk_audio_face_tip_long);
    }

    /**
     * Returns true with no condition checked.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * The lookup is exact and includes the extension. For example, "onesdk_audio_face_tip.mp3"
     * gives R.raw.onesdk_audio_face_tip, while "onesdk_audio_face_tip" or a null name gives -1,
     * which no listed resource ID uses.
     */
    public static int getResId(String name) {
        Integer id = SOUND_IDS.get(name);
        return id == null ? -1 : id;
    }
}
