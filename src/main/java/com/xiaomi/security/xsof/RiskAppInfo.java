/*
 * Immutable record of one app entry: a package name, a signature MD5 string and a numeric
 * category.
 */
package com.xiaomi.security.xsof;

public final class RiskAppInfo {

    public final String packageName;
    public final String signatureMd5;
    public final int appCategory;

    public RiskAppInfo(String mPackageName, String mSignatureMd5, int mAppCategory) {
        this.packageName = mPackageName;
        this.signatureMd5 = mSignatureMd5;
        this.appCategory = mAppCategory;
    }

    /**
     * Prints all three fields under the label AppData.
     */
    @Override
    public final String toString() {
        return "AppData{packageName='" + this.packageName + "', signatureMd5='" + this.signatureMd5 + "', appCategory=" + this.appCategory + "}";
    }

}
