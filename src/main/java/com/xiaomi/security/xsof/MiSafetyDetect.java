/*
 * Entry point that decides whether the device offers the safety detection service and, if it does,
 * creates a client for it. Support needs both a device whose manufacturer reports as xiaomi and a
 * service in the security center package that answers the detect action.
 */
package com.xiaomi.security.xsof;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.xiaomi.security.xsof.safetydetect.MiSafetyDetectClient;

import java.util.List;

public class MiSafetyDetect {
    private static final String TAG = "MiSafetyDetect";
    private static final String MANUFACTURER_XIAOMI = "xiaomi";

    private MiSafetyDetect() {

    }

    public static boolean isSupport(Context context) {
        // The comparison ignores case, so "Xiaomi" and "XIAOMI" both pass.
        if (!MANUFACTURER_XIAOMI.equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            Log.w(TAG, "isSupport: is not Miui device");
            return false;
        }
        boolean isSupport = false;
        try {
            Intent intent =  new Intent("com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE");
            intent.setPackage("com.miui.securitycenter");
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_SERVICES);
            isSupport = resolveInfos != null && !resolveInfos.isEmpty();
            if (!isSupport) {
                Log.w("MiSafetyApiAvailability", "xiaomi safet detect service not support.");
            }
        } catch (Exception e) {
            Log.e("MiSafetyApiAvailability", "isSafetyDetectServiceSupport: ", e);
        }
        if (!isSupport) {
            Log.w(TAG, "isSupport: no service");
            return false;
        }

        return true;
    }


    /**
     * Returns null on unsupported devices, so callers must check the result before using it.
     */
    public static MiSafetyDetectClient getMiSafetyDetectClient(Context context) {
        if (!isSupport(context)) {
            return null;
        }
        return new SafetyDetectClientImpl(context);
    }

}
