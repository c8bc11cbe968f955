/*
 * Stand-in for the DiDi dfbasesdk (outside code): the device facts read once (DeviceInfoReader) for the SDK's reports.
 */
package com.didichuxing.dfbasesdk.utils;

import java.util.Map;

public class DeviceInfoCache {
    private static volatile Map<String, String> deviceInfo;

    public static void setDeviceInfo(Map<String, String> info) {
        deviceInfo = info;
    }

    public static Map<String, String> getDeviceInfo() {
        return deviceInfo;
    }
}
