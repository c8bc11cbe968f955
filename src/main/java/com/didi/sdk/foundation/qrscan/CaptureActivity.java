package com.didi.sdk.foundation.qrscan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.foundation.qrscan.camera3.PreviewFrameHandler;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR scan page: shows the camera preview and the hint of the intent ("scan_msg"), decodes preview frames one at a
 * time until a QR code is read, then hands its text back as the result ("result", with the caller's "qr_type").
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    public static final String EXTRA_SCAN_TYPE = "scan_type";
    public static final String EXTRA_SCAN_MSG = "scan_msg";
    public static final String EXTRA_QR_TYPE = "qr_type";
    public static final String EXTRA_RESULT = "result";

    private static final int MSG_FRAME = 1;
    private static final int REQUEST_CAMERA = 1;

    private final PreviewFrameHandler frameHandler = new PreviewFrameHandler();
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    Camera camera;
    private SurfaceView surfaceView;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView);
        TextView hint = new TextView(this);
        hint.setText(getIntent().getStringExtra(EXTRA_SCAN_MSG));
        root.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        setContentView(root);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_FRAME) {
                    decode((byte[]) msg.obj);
                }
            }
        };
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // no camera, no scan: the caller gets RESULT_CANCELED
            finish();
        }
    }

    private void openCamera() {
        if (camera != null || decodeHandler == null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(frameHandler);
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            surfaceCreated(surfaceView.getHolder());
        }
        requestFrame();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        if (decodeHandler != null) {
            decodeHandler = null;
        }
        super.onPause();
    }

    private void requestFrame() {
        if (decodeHandler != null) {
            frameHandler.setPreviewHandler(decodeHandler, MSG_FRAME);
        }
    }

    /** Runs on the decode thread. */
    private void decode(byte[] data) {
        final Camera current = camera;
        if (data == null || current == null) {
            return;
        }
        Result result = null;
        try {
            Camera.Size size = current.getParameters().getPreviewSize();
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        final String text = result == null ? null : result.getText();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (text == null) {
                    requestFrame();
                } else {
                    onScanned(text);
                }
            }
        });
    }

    private void onScanned(String text) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, text);
        data.putExtra(EXTRA_SCAN_TYPE, getIntent().getIntExtra(EXTRA_SCAN_TYPE, 0));
        data.putExtra(EXTRA_QR_TYPE, getIntent().getIntExtra(EXTRA_QR_TYPE, 0));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // the preview stays dark; frames come when it starts
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
