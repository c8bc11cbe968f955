/*
 * Compile-time constants for the release build of the security report module. Readers get the
 * values inlined, so changing any of them needs those readers recompiled.
 */
package com.didi.sdk.business.securityreport;

public final class SecurityReportConfig {
    public static final boolean debug = false;

    public static final String apiPackage="com.didi.sdk.business.securityreport";
    public static final String buildType="release";

    public static final String armFlavor="armAll";
    public static final String hhFlavor="hh";
    public static final String kfFlavor="kf";
    public static final String combinedFlavor="kfArmAll";

    public static final String kfVariant="kf";
}
