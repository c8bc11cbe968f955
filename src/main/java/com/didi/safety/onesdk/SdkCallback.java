package com.didi.safety.onesdk;

import android.Manifest;
import android.content.Context;

import com.didi.safety.onesdk.util.AppContextHolder;
import com.didichuxing.dfbasesdk.utils.PermissionUtils;

/**
 * The business's side of a camera collection: the camera config it asks for, and whether the camera may run.
 */
public class SdkCallback extends DetectConfig {

    /** The camera runs only while the app holds the camera permission. */
    public boolean isCameraAllowed() {
        Context context = AppContextHolder.getAppContext();
        return context != null && PermissionUtils.hasPermission(context, Manifest.permission.CAMERA);
    }
}
