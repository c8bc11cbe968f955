/*
 * Maps sound file names to raw resource IDs from the doorgod R class, so a caller holding a name
 * such as "safety_god_sound_too_far.mp3" gets the resource to play. The static initializer fills
 * the map once when the class loads, and the map is only read afterwards. Lookups therefore need
 * no setup call and no locking.
 */
package com.didichuxing.security.safetysound;

import com.didichuxing.security.model.doorgod.R;

import java.util.HashMap;
import java.util.Map;

public class SafetySounds {
    /**
     * Holds twenty-two entries, one for each doorgod R.raw constant, and each key is that
     * constant's name followed by ".mp3".
     */
    private static final Map<String, Integer> SOUND_IDS = new HashMap<>();

    static {
        // Two prefixes are in use, "safe_god_" and "safety_god_", and a name must carry the one
        // shown here or the lookup misses.
        SOUND_IDS.put("safe_god_sound_collectpg_focus.mp3", R.raw.safe_god_sound_collectpg_focus);
        SOUND_IDS.put("safe_god_sound_collectpg_focus_done.mp3", R.raw.safe_god_sound_collectpg_focus_done);
        SOUND_IDS.put("safe_god_sound_collectpg_taking_pictures.mp3", R.raw.safe_god_sound_collectpg_taking_pictures);
        SOUND_IDS.put("safe_god_sound_cyzg_guide.mp3", R.raw.safe_god_sound_cyzg_guide);
        SOUND_IDS.put("safe_god_sound_jdk_guide.mp3", R.raw.safe_god_sound_jdk_guide);
        SOUND_IDS.put("safe_god_sound_uploadpg.mp3", R.raw.safe_god_sound_uploadpg);

        SOUND_IDS.put("safety_god_sound_electronic_jsz.mp3", R.raw.safety_god_sound_electronic_jsz);
        SOUND_IDS.put("safety_god_sound_electronic_xsz.mp3", R.raw.safety_god_sound_electronic_xsz);
        SOUND_IDS.put("safety_god_sound_no_good_quality_b.mp3", R.raw.safety_god_sound_no_good_quality_b);
        SOUND_IDS.put("safety_god_sound_no_good_quality_c1_nocarnodoor.mp3", R.raw.safety_god_sound_no_good_quality_c1_nocarnodoor);
        SOUND_IDS.put("safety_god_sound_no_good_quality_c1_toodark.mp3", R.raw.safety_god_sound_no_good_quality_c1_toodark);
        SOUND_IDS.put("safety_god_sound_no_good_quality_r.mp3", R.raw.safety_god_sound_no_good_quality_r);
        SOUND_IDS.put("safety_god_sound_pos_not_centered.mp3", R.raw.safety_god_sound_pos_not_centered);
        SOUND_IDS.put("safety_god_sound_step_intro.mp3", R.raw.safety_god_sound_step_intro);
        SOUND_IDS.put("safety_god_sound_step_recognize.mp3", R.raw.safety_god_sound_step_recognize);
        SOUND_IDS.put("safety_god_sound_step_upload.mp3", R.raw.safety_god_sound_step_upload);
        SOUND_IDS.put("safety_god_sound_step_upload_c1.mp3", R.raw.safety_god_sound_step_upload_c1);
        SOUND_IDS.put("safety_god_sound_step_upload_c2.mp3", R.raw.safety_god_sound_step_upload_c2);
        SOUND_IDS.put("safety_god_sound_too_close.mp3", R.raw.safety_god_sound_too_close);
        SOUND_IDS.put("safety_god_sound_too_far.mp3", R.raw.safety_god_sound_too_far);
        SOUND_IDS.put("safety_god_sound_wrong_label_x1.mp3", R.raw.safety_god_sound_wrong_label_x1);
        SOUND_IDS.put("safety_god_sound_wrong_label_x2.mp3", R.raw.safety_god_sound_wrong_label_x2);
    }

    /**
     * Returns true with no condition checked.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * An unknown or null name gives -1, which matches none of the doorgod resource IDs. For
     * example, "safety_god_sound_too_far.mp3" yields R.raw.safety_god_sound_too_far, but
     * "safety_god_sound_too_far" without the extension yields -1.
     */
    public static int getResId(String name) {
        Integer id = SOUND_IDS.get(name);
        return id == null ? -1 : id;
    }
}
