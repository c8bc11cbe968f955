package com.didichuxing.security.model.doorgod;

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

        public static final int safe_god_sound_collectpg_focus = 2131755065;
        public static final int safe_god_sound_collectpg_focus_done = 2131755066;
        public static final int safe_god_sound_collectpg_taking_pictures = 2131755067;
        public static final int safe_god_sound_cyzg_guide = 2131755068;
        public static final int safe_god_sound_jdk_guide = 2131755069;
        public static final int safe_god_sound_uploadpg = 2131755070;
        public static final int safety_god_sound_electronic_jsz = 2131755071;
        public static final int safety_god_sound_electronic_xsz = 2131755072;
        public static final int safety_god_sound_no_good_quality_b = 2131755073;
        public static final int safety_god_sound_no_good_quality_c1_nocarnodoor = 2131755074;
        public static final int safety_god_sound_no_good_quality_c1_toodark = 2131755075;
        public static final int safety_god_sound_no_good_quality_r = 2131755076;
        public static final int safety_god_sound_pos_not_centered = 2131755077;
        public static final int safety_god_sound_step_intro = 2131755078;
        public static final int safety_god_sound_step_recognize = 2131755079;
        public static final int safety_god_sound_step_upload = 2131755080;
        public static final int safety_god_sound_step_upload_c1 = 2131755081;
        public static final int safety_god_sound_step_upload_c2 = 2131755082;
        public static final int safety_god_sound_too_close = 2131755083;
        public static final int safety_god_sound_too_far = 2131755084;
        public static final int safety_god_sound_wrong_label_x1 = 2131755085;
        public static final int safety_god_sound_wrong_label_x2 = 2131755086;
    }
}
