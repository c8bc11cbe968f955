package com.didi.sdk.business.api;

import android.os.Build;

/** Facts about the device, from android.os.Build. */
public final class DeviceInfoService {
    private static final DeviceInfoService INSTANCE = new DeviceInfoService();

    private DeviceInfoService() {
    }

    public static DeviceInfoService getInstance() {
        return INSTANCE;
    }

    public String getModel() {
        return Build.MODEL;
    }
}
