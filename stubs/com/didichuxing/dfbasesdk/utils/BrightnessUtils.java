/*
 * Stand-in for the DiDi dfbasesdk (outside code): the window's screen brightness.
 */
package com.didichuxing.dfbasesdk.utils;

import android.app.Activity;
import android.view.WindowManager;

public class BrightnessUtils {
    /** @param brightness 0..255 */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(attrs);
    }
}
