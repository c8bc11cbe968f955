package com.didi.safety.onesdk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.didichuxing.dfbasesdk.camera2.PermissionCallback;
import com.didichuxing.dfbasesdk.utils.PermissionUtils;

import java.io.Serializable;

/**
 * A see-through page that asks for the microphone (and, when needed, the camera) permission of a voiceprint
 * collection and reports to a PermissionCallback.
 */
public class AudioPermissionActivity extends Activity {
    private static final String EXTRA_PARAMS = "params";
    private static PermissionCallback pendingCallback;

    public static class Params implements Serializable {
        public String instruction;
        public String title;
        public boolean needCamera;
        public int errorCode;
    }

    static String[] permissionsOf(Params params) {
        return params.needCamera
                ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.RECORD_AUDIO};
    }

    public static void start(Context context, Params params, PermissionCallback callback) {
        if (PermissionUtils.hasPermission(context, permissionsOf(params))) {
            callback.onResult(true);
            return;
        }
        pendingCallback = callback;
        Intent intent = new Intent(context, AudioPermissionActivity.class).putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Params params = (Params) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (savedInstanceState == null) {
            requestPermissions(permissionsOf(params != null ? params : new Params()), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (callback != null) {
            callback.onResult(granted);
        }
        finish();
    }
}
