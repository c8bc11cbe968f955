package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.nav.sdk.common.utils.OmegaEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The order navigation's Omega traces: the page an order's navigation was opened from, page shows, the guide
 * bar's shows (once each until reset) and clicks, third-party navigation refused, and whether a route was shown.
 */
public final class DriverOmegaUtils {
    private static final Map<String, String> SOURCE_PAGES = new HashMap<>();
    private static final Set<String> GUIDES_SHOWN = new HashSet<>();

    private DriverOmegaUtils() {
    }

    public static synchronized void setOrderSourcePage(String orderId, String page) {
        SOURCE_PAGES.put(orderId, page);
    }

    private static synchronized String sourcePage(String orderId) {
        String page = SOURCE_PAGES.get(orderId);
        return page == null ? "" : page;
    }

    public static synchronized void clearOrder(String orderId) {
        SOURCE_PAGES.remove(orderId);
    }

    /** The guide shows are counted anew. */
    public static synchronized void resetGuideTrace() {
        GUIDES_SHOWN.clear();
    }

    /** Everything traced for the page is forgotten. */
    public static synchronized void reset() {
        GUIDES_SHOWN.clear();
    }

    public static void traceNavPageShow(Context context, String orderId, int page) {
        OmegaEvent.create("map_nav_page_sw").put("orderid", orderId).put("page", page)
                .put("source", sourcePage(orderId)).send();
    }

    public static void traceGuideShow(String orderId, int page, int type) {
        synchronized (DriverOmegaUtils.class) {
            if (!GUIDES_SHOWN.add(orderId + "/" + page + "/" + type)) {
                return;
            }
        }
        OmegaEvent.create("map_nav_guide_sw").put("orderid", orderId).put("page", page).put("type", type).send();
    }

    public static void traceGuideClick(String orderId, int page, int type) {
        OmegaEvent.create("map_nav_guide_ck").put("orderid", orderId).put("page", page).put("type", type).send();
    }

    public static void traceThirdNavRejected(String orderId, String navPath) {
        OmegaEvent.create("map_nav_third_reject").put("orderid", orderId).put("nav", navPath).send();
    }

    public static void traceEntrance(Context context, String orderId, String entrance) {
        OmegaEvent.create("map_nav_entrance_ck").put("orderid", orderId).put("entrance", entrance).send();
    }

    public static void traceNaviInfo(String orderId, String routeId, String info, String page) {
        OmegaEvent.create("map_nav_info").put("orderid", orderId).put("routeid", routeId).put("info", info)
                .put("page", page).send();
    }

    public static void traceRouteShown(String page, String shown, String orderId) {
        OmegaEvent.create("map_nav_route_shown").put("page", page).put("shown", shown).put("orderid", orderId).send();
    }
}
