package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The route banners of the order page (one per banner tag), as the order presenters show, refresh and hide them
 * while a route is loaded: each tag keeps the route it shows and whether it is visible.
 */
public final class BannerUtils {

    /** A banner: the route it is about and whether it is on screen. */
    public static final class Banner {
        public String routeId;
        public boolean visible;
        public int refreshCount;
    }

    private static final Map<String, Banner> BANNERS = new LinkedHashMap<>();

    private BannerUtils() {
    }

    private static Banner of(String tag) {
        String key = tag == null ? "" : tag;
        Banner banner = BANNERS.get(key);
        if (banner == null) {
            banner = new Banner();
            BANNERS.put(key, banner);
        }
        return banner;
    }

    public static synchronized void showRouteBanner(String tag, String routeId) {
        Banner banner = of(tag);
        banner.routeId = routeId;
        banner.visible = true;
    }

    /** Takes every banner off the page. */
    public static synchronized void dismissBanner(Context context) {
        for (Banner banner : BANNERS.values()) {
            banner.visible = false;
        }
    }

    public static synchronized void refreshBanner(String tag, String routeId) {
        Banner banner = of(tag);
        banner.routeId = routeId;
        banner.refreshCount++;
    }

    public static synchronized void setBannerVisible(boolean visible, String tag, String routeId) {
        Banner banner = of(tag);
        banner.visible = visible;
        banner.routeId = routeId;
    }

    public static synchronized void hideBanner(String tag) {
        of(tag).visible = false;
    }

    /** Forgets the banners that are not on screen. */
    public static synchronized void clearBanners() {
        BANNERS.values().removeIf(banner -> !banner.visible);
    }

    /** Forgets every banner. */
    public static synchronized void resetBanners() {
        BANNERS.clear();
    }

}
