package com.didi.safety.onesdk.recorder2;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.didi.safety.onesdk.DetectConfig;

/**
 * Picks the Camera2 id facing the way the collection asks (config camera id 1: front, else back); a camera named
 * in the config's camera names is preferred. Null when none faces that way.
 */
public class CameraIdSelector {

    public static String selectCameraId(CameraManager cameraManager, Context context, DetectConfig config)
            throws Exception {
        if (cameraManager == null) {
            return null;
        }
        int facing = config.getCameraId() == 1
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        String found = null;
        for (String id : cameraManager.getCameraIdList()) {
            Integer lensFacing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (lensFacing == null || lensFacing != facing) {
                continue;
            }
            String[] names = config.getCameraNames();
            if (names != null) {
                for (String name : names) {
                    if (id.equals(name)) {
                        return id;
                    }
                }
            }
            if (found == null) {
                found = id;
            }
        }
        return found;
    }
}
