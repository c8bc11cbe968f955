package com.didi.hawiinav.common.utils;

/** Extra parameters the navigation's analytics events carry: the order page the navigation was opened from. */
public class OmegaExtParams {
    private static volatile int sourcePage;

    private OmegaExtParams() {
    }

    /** 1: pickup, 2: trip (send-off). */
    public static void setSourcePage(int page) {
        sourcePage = page;
    }

    public static int getSourcePage() {
        return sourcePage;
    }
}
