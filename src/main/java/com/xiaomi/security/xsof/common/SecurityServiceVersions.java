/*
 * Reads two integers from the manifest meta-data of the installed com.miui.securitycenter package:
 * the service version and the required client version. It returns them as a pair, or (0, 0) when
 * either key is absent or any step throws.
 */
package com.xiaomi.security.xsof.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;

public final class SecurityServiceVersions {

    /**
     * Reads the service version and the required client version from the security center's meta-data;
     * returns (0, 0) if they are missing or cannot be read.
     */
    public static Pair<Integer, Integer> getServiceVersions(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo("com.miui.securitycenter", PackageManager.GET_META_DATA);
            Bundle bundle = info.applicationInfo.metaData;
            // Both keys must be present; if only one exists, the method falls through to (0, 0)
            // rather than returning a half-filled pair.
            if (bundle.containsKey("com.xiaomi.security.xsof.service.version")
                    && bundle.containsKey("com.xiaomi.security.xsof.required.client.version")) {
                return new Pair<>(
                        info.applicationInfo.metaData.getInt("com.xiaomi.security.xsof.service.version"),
                        info.applicationInfo.metaData.getInt("com.xiaomi.security.xsof.required.client.version")
                );
            }
        } catch (Exception ignore) {
        }
        // Reached when a key is missing or an exception was swallowed, such as
        // NameNotFoundException or a null metaData bundle.
        return new Pair<>(0,0);
    }
}
