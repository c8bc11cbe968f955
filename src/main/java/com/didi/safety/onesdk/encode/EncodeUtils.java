package com.didi.safety.onesdk.encode;

import android.util.Base64;

/** Binary data carried in JSON reports. */
public class EncodeUtils {

    /** The bytes as one line of Base64, or null for none. */
    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
