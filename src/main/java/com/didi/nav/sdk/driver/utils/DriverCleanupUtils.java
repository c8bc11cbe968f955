package com.didi.nav.sdk.driver.utils;

import android.content.Context;

/** Frees what the driver navigation's utilities hold for an order page when it is released. */
public final class DriverCleanupUtils {

    private DriverCleanupUtils() {
    }

    /** The page's route banners and the analytics event still waiting to be sent. */
    public static void release(Context context) {
        BannerUtils.resetBanners();
        DriverEventReporter.cancelPending();
    }
}
