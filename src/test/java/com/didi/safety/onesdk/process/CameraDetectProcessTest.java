package com.didi.safety.onesdk.process;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.CameraCapability;
import com.didi.safety.onesdk.config.DetectInfo;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didichuxing.alphaonesdk.AlgoModelFiles;
import com.didichuxing.alphaonesdk.AlphaSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * A face capture started for the business: the detect process loads the face model, opens the camera, takes the
 * frame the detector answers and hands the result (code and data) to the business through OneSdkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDetectProcessTest {
    private final List<CollectResult> results = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        OneSdkManager.init(app);
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_FACE;
        param.bizCode = 80000;
        param.oneId = "one-17";
        param.token = "face-session";
        OneSdkManager.setSdkParam(param);
        OneSdkManager.setBizListener((event, detail) -> { });
        OneSdkManager.setToastDisabled(true);
        OneSdkManager.setResultCallback(results::add);
    }

    @After
    public void tearDown() {
        OneSdkManager.setResultCallback(null);
        OneSdkManager.setBizListener(null);
        OneSdkManager.setSdkParam(null);
        AlphaSdk.getInstance().release();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDetectedFrameIsHandedToTheBusiness() throws Exception {
        File modelDir = new File(app.getFilesDir(), "accessAlgoModels/type0/model");
        modelDir.mkdirs();
        for (String model : AlgoModelFiles.MODELS_TYPE_0) {
            try (FileOutputStream out = new FileOutputStream(new File(modelDir, model))) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraDetectProcess process = new CameraDetectProcess(page, new DetectProcess.Params());
        int type = BIZ_TYPE.TYPE_FACE.ordinal();
        // the detector's native library is in: its face model is loaded next, then the camera opens on the page
        new ModelInitRunnable(process, process.getModelIndex(type), type).run();
        assertTrue(AlphaSdk.getInstance().isLoaded());

        Camera camera = process.cameraManager.cameraController.getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0x40);
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        CollectResult result = results.get(0);
        assertEquals(ResultCode.SUCCESS.code, result.code);
        assertEquals("one-17", result.oneId);
        assertArrayEquals(frame, Base64.decode(result.data.getString("frame"), Base64.DEFAULT));
        assertNull(DetectProcess.getInstance());
    }

    @Test
    public void withoutTheNativeLibraryTheBusinessIsToldTheLoadFailed() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraDetectProcess process = new CameraDetectProcess(page, new DetectProcess.Params());

        process.start(BIZ_TYPE.TYPE_FACE.ordinal());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(ResultCode.LOAD_FAILED.code, results.get(0).code);
        assertNull(results.get(0).data);
    }

    @Test
    public void leavingThePagePausesTheCameraPreview() throws Exception {
        File modelDir = new File(app.getFilesDir(), "accessAlgoModels/type0/model");
        modelDir.mkdirs();
        for (String model : AlgoModelFiles.MODELS_TYPE_0) {
            try (FileOutputStream out = new FileOutputStream(new File(modelDir, model))) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraDetectProcess process = new CameraDetectProcess(page, new DetectProcess.Params());
        int type = BIZ_TYPE.TYPE_FACE.ordinal();
        new ModelInitRunnable(process, process.getModelIndex(type), type).run();
        assertTrue(process.cameraManager.isCameraRunning());

        // a start with no tasks records unturned
        process.cameraManager.enqueueTasks(new DetectInfo[0]);
        assertEquals(0, process.cameraManager.cameraController.getRecordOrientation());

        new CameraCloseGuard(process, page).onActivityPaused(page);

        assertFalse(process.cameraManager.isCameraRunning());
        process.release();
    }

    @Test
    public void onCamera2TheAutoWhiteBalanceIsReadAndATaskFreeStartRecords() throws Exception {
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AWB_MODE_AUTO});
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
        ApolloHolder.setApplyCamera2(true);
        try {
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            CameraDetectProcess process = new CameraDetectProcess(page, new DetectProcess.Params());
            CameraCapability.setSupportAutoWhiteBalance(false);

            process.startCamera(BIZ_TYPE.TYPE_FACE.ordinal(), page, true);
            assertTrue(CameraCapability.isSupportAutoWhiteBalance());

            process.cameraManager.enqueueTasks(new DetectInfo[0]);
            process.release();
        } finally {
            ApolloHolder.setApplyCamera2(false);
        }
    }
}
