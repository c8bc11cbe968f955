/*
 * Release-build constants inlined at compile time. apiPackage ends in .api, while this class sits
 * in the config package. combinedFlavor is kfFlavor followed by armFlavor with its first letter
 * capitalised, giving kfArmAll.
 */
package com.didi.sdk.business.securityreport.config;

public final class SecurityApiConfig {
    public static final boolean debug = false;
    public static final String apiPackage="com.didi.sdk.business.securityreport.api";
    public static final String appCode="hh";
    public static final String buildType="release";
    public static final int configVersion= 1;
    public static final String versionName="1.0";

    public static final String armFlavor="armAll";
    public static final String kfFlavor="kf";
    public static final String combinedFlavor="kfArmAll";

    public static final String kfVariant="kf";
}
