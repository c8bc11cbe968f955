/*
 * Stand-in for the DiDi dfbasesdk (outside code): reads the device and app facts the SDK's reports carry (from SafeCollector).
 */
package com.didichuxing.dfbasesdk.device;

import android.content.Context;

import com.didichuxing.security.safecollector.SafeCollector;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoReader {
    public static Map<String, String> read(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("brand", SafeCollector.getBrand());
        info.put("model", SafeCollector.getModel());
        info.put("os_version", SafeCollector.getOsVersion());
        info.put("app_version", SafeCollector.getVersionName(context));
        info.put("package_name", SafeCollector.getPackageName(context));
        info.put("android_id", SafeCollector.getAndroidId(context));
        return info;
    }
}
