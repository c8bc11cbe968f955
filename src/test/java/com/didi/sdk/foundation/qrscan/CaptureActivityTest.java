package com.didi.sdk.foundation.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.qrscan.zxing.h5.QrCodeHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A page starts the QR scan; a camera frame holding a QR code ends the scan and its text goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    public static class HostFragment extends Fragment {
        int requestCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.data = resultCode == Activity.RESULT_OK ? data : null;
        }
    }

    @Test
    public void aScannedCodeIsHandedBackToThePageThatAskedForIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HostFragment page = new HostFragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();

        QrCodeHelper.startNormalQrActivity(page, 2);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup();
        CaptureActivity scan = controller.get();

        // a frame without a code: the scan goes on
        Camera.Size size = scan.camera.getParameters().getPreviewSize();
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 0xff);
        shadowOf(scan.camera).invokePreviewCallback(blank);
        waitFor(scan, 30);
        assertTrue(!scan.isFinishing());

        shadowOf(scan.camera).invokePreviewCallback(frameWithCode("https://kf.example/pay?qr=8812", size.width, size.height));
        waitFor(scan, 300);

        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        shadowOf(host).receiveResult(started.intent, shadowOf(scan).getResultCode(), result);
        assertEquals("https://kf.example/pay?qr=8812", page.data.getStringExtra("result"));
        assertEquals(2, page.data.getIntExtra("qr_type", -1));
        assertEquals(QrCodeHelper.REQUEST_CODE_SCAN_QR, page.requestCode & 0xffff);
    }

    @Test
    public void withoutTheCameraTheScanEndsWithNoResult() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        scan.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }

    @Test
    public void aCodeIsReadAfterTheCameraIsAllowedInThePermissionDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity scan = controller.get();

        // the permission dialog pauses the page; the answer comes before the page resumes
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        controller.resume();

        Camera.Size size = scan.camera.getParameters().getPreviewSize();
        shadowOf(scan.camera).invokePreviewCallback(frameWithCode("https://kf.example/pay?qr=8812", size.width, size.height));
        waitFor(scan, 300);

        assertTrue(scan.isFinishing());
        assertEquals("https://kf.example/pay?qr=8812", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }

    /** An NV21 preview frame: the QR code drawn black on white in the luminance plane. */
    private static byte[] frameWithCode(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) - 20;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    private static void waitFor(Activity activity, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
