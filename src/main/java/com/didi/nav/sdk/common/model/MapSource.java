/*
 * Constant string identifiers for map sources; each value joins a short name with a -third or
 * -native suffix, and the constants are grouped by that suffix.
 */
package com.didi.nav.sdk.common.model;

public class MapSource {

    public static final String THIRD_PARTY_AMAP = "amap-third";
    public static final String THIRD_PARTY_BAIDU = "baidu-third";
    public static final String THIRD_PARTY_SOSO = "soso-third";

    public static final String NATIVE_AMAP = "amap-native";
    public static final String NATIVE_SOSO = "soso-native";
    public static final String NATIVE_DIDI = "didi-native";
}
