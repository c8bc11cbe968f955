package com.didi.sdk.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static final class Device {

        private Device() {
        }

        /**
         * 设备标识：Settings.Secure.ANDROID_ID，取不到时为空串
         */
        @SuppressLint("HardwareIds")
        public static String getDeviceId(Context context) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        }
    }
}
