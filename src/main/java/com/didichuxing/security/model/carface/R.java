package com.didichuxing.security.model.carface;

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

        public static final int car_guide_closedoubleflash = 2131755011;
        public static final int carface_car_guide_normal = 2131755014;
        public static final int carface_car_guide_random = 2131755015;
        public static final int carface_car_incomplete = 2131755016;
        public static final int carface_chetouchewei_guide = 2131755017;
        public static final int carface_click_to_focus = 2131755018;
        public static final int carface_focusing_not_move = 2131755019;
        public static final int carface_good = 2131755020;
        public static final int carface_good_stay_still = 2131755021;
        public static final int carface_high_light = 2131755022;
        public static final int carface_keep_light = 2131755023;
        public static final int carface_low_light = 2131755024;
        public static final int carface_no_car = 2131755025;
        public static final int carface_not_detect_plate = 2131755026;
        public static final int carface_plate_incomplete = 2131755027;
        public static final int carface_plate_unsharpness = 2131755028;
        public static final int carface_recording = 2131755029;
        public static final int carface_shoot_failed = 2131755030;
        public static final int carface_shoot_front = 2131755031;
        public static final int carface_shoot_rear = 2131755032;
        public static final int carface_too_brigtness = 2131755033;
        public static final int carface_too_close = 2131755034;
        public static final int carface_too_far = 2131755035;
        public static final int carface_verify = 2131755036;
        public static final int carface_verify_video = 2131755037;
    }
}
