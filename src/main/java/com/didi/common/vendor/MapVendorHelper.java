/*
 * Chooses a MapVendor from the host application's package name: each known package maps to a fixed
 * vendor or, for three of them, depends on the hint or an Apollo toggle. Packages are tried in
 * order and the first match wins. Packages that match nothing, or a toggle-driven branch that does
 * not return, fall back to the caller's hint, or to DIDI when the hint is null. The other methods
 * read Apollo toggles each time they are called, with nothing cached.
 */
package com.didi.common.vendor;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.security.safecollector.SafeCollector;

/**
 * Map vendor policy based on the host package and Apollo toggles.
 */
public class MapVendorHelper {
    /**
     * Package names are compared with exact, case-sensitive equals.
     */
    private static final String PASSENGER_PACKAGE = "com.sdu.didi.psnger";
    private static final String GSUI_PACKAGE = "com.sdu.didi.gsui";
    private static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";
    private static final String PROVIDER_PACKAGE = "com.didichuxing.provider";
    private static final String APP99_PAX_PACKAGE = "com.app99.pax";
    private static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
    private static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";
    private static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";
    private static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";
    private static final String DRIVER_PACKAGE = "com.didiglobal.driver";
    private static final String DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";
    private static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    private static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    private static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
    private static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    private static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    private static final String TENCENT_KEYWORD = "tencent";
    private static final String DIDIGLOBAL_KEYWORD = "didiglobal";
    private static final String DIDI_KEYWORD = "didi";

    /**
     * Toggle names passed to ApolloSdk.getToggle.
     */
    private static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";
    private static final String SOFA_DRIVER_DIDI_MAP_TOGGLE = "sofa_driver_didi_map";
    private static final String PASSENGER_MAP_TYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";
    private static final String PASSENGER_NEW_MAP_TYPE_TOGGLE = "didimap_android_psger_new_maptype_toggle";
    private static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";
    private static final String NAVI_FEATURE_TOGGLE = "didimap_android_hwi_navi_feature_toggle";
    private static final String HWI_NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle";
    private static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle";
    /**
     * Parameter name read from the navigation toggle's experiment.
     */
    private static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";
    private static final String MAP_TYPE_KEY = "map_type";

    /**
     * Always returns true.
     *
     * @return true
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * Selects the map vendor implementation.
     *
     * @param vendor requested vendor hint
     * @param context active application context whose package controls the choice
     * @return the vendor to use
     */
    public static MapVendor selectVendor(MapVendor vendor, Context context) {
        // With a null context or null application context, the name stays empty and no package
        // branch matches, so the hint rule at the end decides.
        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = SafeCollector.getPackageName(context.getApplicationContext());
        }

        // For this package, only a GOOGLE hint is honoured; every other hint, including DMAP_ONLY
        // and null, yields DIDI.
        if (packageName.equals(PASSENGER_PACKAGE)) {
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            }
            if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            }
            return MapVendor.DIDI;
        } else if (packageName.equals(GSUI_PACKAGE)) {
            Toggle apolloClient = ApolloSdk.getToggle(NEW_MAP_TYPE_TOGGLE);
            // The toggle is evaluated on every call, so the answer can change at runtime.
            boolean tencentMap = apolloClient.allow();
            if (tencentMap) {
                return MapVendor.TENCENT;
            }
            return MapVendor.DIDI;
        } else if (PROVIDER_PACKAGE.equals(packageName)) {
            boolean hitToggle = ApolloSdk.getToggle(SOFA_DRIVER_DIDI_MAP_TOGGLE).allow();
            // When the toggle is off, there is no early return: the chain ends and the hint rule
            // at the end applies.
            if (hitToggle) {
                return MapVendor.DIDI;
            }
        } else if (APP99_PAX_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (APP99_DRIVER_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_TW_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (GSUI_JP_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_HK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (DEMO_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (DEMO_TW_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_JP_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_HK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (DRIVER_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_GLOBAL_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DRIVER_AU_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (packageName.indexOf(DIDIGLOBAL_KEYWORD) > 0) {
            return MapVendor.GOOGLE;
        } else if (SHARETRACK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        }

        // Example: an unknown package with a null hint returns DIDI; with a TENCENT hint it
        // returns TENCENT.
        return vendor == null ? MapVendor.DIDI : vendor;
    }

    /**
     * Returns whether ApolloSdk map-type toggle is enabled.
     */
    public static boolean isMapTypeEnabled() {
        return ApolloSdk.getToggle(MAP_TYPE_TOGGLE).allow();
    }

    /**
     * Returns navigation feature string configured by Apollo.
     */
    public static String getNaviFeature() {
        Toggle toggle = ApolloSdk.getToggle(NAVI_FEATURE_TOGGLE);
        if (toggle.allow()) {
            // The parameter value is cast to String, and "" is the default when it is absent.
            return (String) toggle.getExperiment().getParam(NAVI_FEATURE_KEY, "");
        }
        // A disabled toggle also yields the empty string, so callers cannot tell it apart from an
        // empty parameter.
        return "";
    }

    /**
     * Returns whether Google tile overlay should be shown for passenger map.
     */
    public static boolean shouldShowGoogleTile(Context context) {
        if (context == null) {
            return false;
        }

        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = SafeCollector.getPackageName(context.getApplicationContext());
        }

        if (packageName.equals(PASSENGER_PACKAGE)) {
            // Only this package consults the toggle; every other package, and a null context, gets
            // false.
            return ApolloSdk.getToggle(HAWAII_GOOGLE_TILE_TOGGLE, true).allow();
        }
        return false;
    }
}
