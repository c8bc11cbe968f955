package com.didichuxing.security.model.diface;

public final class R
{
    private R()
    {

    }

    public static final class raw
    {
        private raw()
        {

        }

        public static final int onesdk_audio_face_tip = 2131755052;
        public static final int onesdk_audio_face_tip_long = 2131755053;
        public static final int onesdk_audio_read_aloud = 2131755054;
        public static final int onesdk_face_meglive_eye_blink = 2131755055;
        public static final int onesdk_face_meglive_failed = 2131755056;
        public static final int onesdk_face_meglive_mouth_open = 2131755057;
        public static final int onesdk_face_meglive_pitch_down = 2131755058;
        public static final int onesdk_face_meglive_success = 2131755059;
        public static final int onesdk_face_meglive_well_done = 2131755060;
        public static final int onesdk_face_meglive_yaw = 2131755061;
    }
}
