package com.didi.common;

/** Application resource IDs. */
public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int black = 0x7f060040;
        public static final int darker_gray_font = 0x7f060290;
        public static final int purple_200 = 0x7f06064d;
        public static final int purple_500 = 0x7f06064e;
        public static final int purple_700 = 0x7f06064f;
        public static final int teal_200 = 0x7f0606cb;
        public static final int teal_700 = 0x7f0606cc;
        public static final int white = 0x7f06070b;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f1100bf;
        public static final int back = 0x7f1100ed;
        public static final int offline_name = 0x7f110941;
        public static final int offline_package = 0x7f110942;
        public static final int offline_size = 0x7f110943;
        public static final int one_hybrid_cancel = 0x7f110958;
        public static final int one_hybrid_continue = 0x7f110959;
        public static final int one_hybrid_network_risk = 0x7f11095a;
    }
}
