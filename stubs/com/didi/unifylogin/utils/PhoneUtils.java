/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): the phone number as sent when encryption is
 * on. The SDK's key is not known: the number is only Base64-encoded.
 */
package com.didi.unifylogin.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PhoneUtils {

    public static String encryptPhone(Context context, String phone) {
        if (phone == null) {
            return null;
        }
        return Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
