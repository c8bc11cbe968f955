/*
 * Stand-in for the DiDi dfbasesdk (outside code): whether the app holds permissions.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
