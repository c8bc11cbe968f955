/*
 * Release-build constants for this module. Because debug is a constant false, code guarded by if
 * (PayConfig.debug) never runs. The values are inlined into readers, so editing them needs every
 * reader recompiled.
 */
package com.didi.sdk.business.pay.config;

public final class PayConfig {
    public static final boolean debug = false;
    public static final String apiPackage="com.didi.sdk.business.pay.api";
    public static final String appCode="hh";
    public static final String buildType="release";
    public static final int configVersion= 1;
    public static final String versionName="1.0";

    public static final String armFlavor="armAll";
    public static final String kfFlavor="kf";
    public static final String combinedFlavor="kfArmAll";

    public static final String kfVariant="kf";

}
