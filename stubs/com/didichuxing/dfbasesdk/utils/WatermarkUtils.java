/*
 * Stand-in for the DiDi dfbasesdk (outside code): marks a JPEG with the session's info, embedded the way JpegInfoUtils does.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

public class WatermarkUtils {
    public static byte[] addWatermark(Context context, byte[] jpeg, String info) {
        return JpegInfoUtils.writeToBytes(context, jpeg, info);
    }
}
