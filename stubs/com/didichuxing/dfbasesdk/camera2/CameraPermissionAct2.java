/*
 * Stand-in for the DiDi dfbasesdk (outside code): a see-through activity that asks for the camera permission and reports to a PermissionCallback.
 * When the user refuses, the DialogCallback (if set) shows why it is needed, with "go to settings" and
 * "cancel"; without one the refusal is reported at once. Must be declared in the app's manifest.
 */
package com.didichuxing.dfbasesdk.camera2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.io.Serializable;

public class CameraPermissionAct2 extends Activity {
    private static final String EXTRA_PARAMS = "params";
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private static DialogCallback dialogCallback;
    private static PermissionCallback pendingCallback;

    public static class Params implements Serializable {
        public String instruction;
        public String title;
        public String message;
        public String goSettingText;
        public String cancelText;
        /** Whether a camera must also be present on the device. */
        public boolean needCamera;
    }

    public interface DialogCallback {
        void showDialog(Activity activity, String message, String goSetting, Runnable goSet,
                        String cancel, Runnable onCancel);
    }

    public static void setDialogCallback(DialogCallback callback) {
        dialogCallback = callback;
    }

    public static void request(Context context, Params params, PermissionCallback callback) {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            report(context, params, callback);
            return;
        }
        pendingCallback = callback;
        Intent intent = new Intent(context, CameraPermissionAct2.class).putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void report(Context context, Params params, PermissionCallback callback) {
        if (params.needCamera && !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            callback.onFail("no camera");
        } else {
            callback.onResult(true);
        }
    }

    private Params params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (Params) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (savedInstanceState == null) {
            requestPermissions(PERMISSIONS, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) {
            finish();
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            report(this, params, callback);
            finish();
        } else if (dialogCallback != null) {
            dialogCallback.showDialog(this, params.message, params.goSettingText, () -> {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
                callback.onResult(false);
                finish();
            }, params.cancelText, () -> {
                callback.onCancel();
                finish();
            });
        } else {
            callback.onResult(false);
            finish();
        }
    }
}
