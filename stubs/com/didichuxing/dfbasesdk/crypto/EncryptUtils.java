/*
 * Stand-in for the DiDi dfbasesdk (outside code): the EncryptUtils name of AESUtils; encryptBytes embeds the session id in a JPEG (JpegInfoUtils).
 */
package com.didichuxing.dfbasesdk.crypto;

import android.content.Context;

import com.didichuxing.dfbasesdk.utils.JpegInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptUtils extends AESUtils {
    public static byte[] encryptBytes(Context context, byte[] jpeg, String sessionId) {
        try {
            return JpegInfoUtils.writeToBytes(context, jpeg, new JSONObject().put("si", sessionId).toString());
        } catch (JSONException e) {
            return jpeg;
        }
    }
}
