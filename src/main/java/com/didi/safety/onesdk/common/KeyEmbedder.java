/*
 * Embeds a key string, wrapped in a small JSON object, into JPEG data through JpegInfoUtils: under
 * "ki" when writing to a file and under "si" when writing to a byte array.
 */
package com.didi.safety.onesdk.common;

import android.content.Context;

import com.didichuxing.dfbasesdk.utils.JpegInfoUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyEmbedder {

    // 写 Key
    public static boolean writeKeyToJpeg(File file, String key) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // Only the extension is checked, ignoring case; a path without a JPEG extension returns
        // false and nothing is written.
        String filePath = file.getPath().toLowerCase();
        if (!(filePath.endsWith(".jpg") || filePath.endsWith(".jpeg"))) {
            return false;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("ki", key);
            JpegInfoUtils.writeToFile(file, json.toString());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    // 将 Key 写入字节数据
    public static byte[] encryptBytes(Context context, byte[] bytes, String key) {
        if (bytes == null || bytes.length <= 0) {
            // Null or empty input is returned unchanged, and the original array is also returned
            // if building the JSON fails.
            return bytes;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("si", key);
            return JpegInfoUtils.writeToBytes(context, bytes, json.toString());
        } catch (JSONException e) {

        }
        return bytes;
    }
}
